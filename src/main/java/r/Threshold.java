package r;

/**
 * A limit that a value can reach (UrlUtil.hasReached).
 */
public interface Threshold {
    long limit();
}
