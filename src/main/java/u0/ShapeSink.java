package u0;

/**
 * Takes shapes, each with its flags (UrlUtil.applyWithFlag).
 */
public interface ShapeSink {
    void add(ShapeData data, int flags);
}
