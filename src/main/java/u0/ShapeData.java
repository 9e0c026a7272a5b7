package u0;

/**
 * One shape that a ShapeSink takes.
 */
public interface ShapeData {
}
