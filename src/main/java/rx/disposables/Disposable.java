/*
 * Something that can release what it holds and report whether it has.
 */
package rx.disposables;

public interface Disposable {

    boolean isDisposed();

    void dispose();

}
