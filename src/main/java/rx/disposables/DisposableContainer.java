/*
 * Operations to add, remove and delete disposables held by a container such as
 * CompositeDisposable.
 */
package rx.disposables;

import androidx.annotation.NonNull;

public interface DisposableContainer {

    boolean delete(@NonNull Disposable disposable);

    boolean add(@NonNull Disposable disposable);

    boolean remove(@NonNull Disposable disposable);

}
