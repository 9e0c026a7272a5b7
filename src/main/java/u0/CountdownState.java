package u0;

/**
 * The value held by a countdown's state (UrlUtil.createParcelableState).
 */
public final class CountdownState {
    public final long value;

    public CountdownState(long value) {
        this.value = value;
    }
}
