/*
 * Collects disposables so they can all be disposed at once, and stays disposed after that. Members
 * live in an ObjectSet created on the first add, and every change happens under this object's
 * monitor. The volatile disposed flag is read first, so calls made after disposal return without
 * locking. After dispose, later add calls dispose their argument at once, and remove and delete
 * report false.
 */
package rx.disposables;

import androidx.annotation.NonNull;
import androidx.appcompat.app.w_2;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import util.ObjectSet;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    public ObjectSet<Disposable> disposables;

    public volatile boolean disposed;

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public boolean delete(@NonNull Disposable disposable) {
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean add(@NonNull Disposable disposable) {
        // Checked twice: the unlocked read skips the lock once disposed, and the read inside the
        // lock catches a dispose that ran in between.
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    ObjectSet<Disposable> set = disposables;
                    if (set == null) {
                        set = new ObjectSet<>();
                        disposables = set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }
        // Reached only when already disposed, so the item is disposed right away rather than kept
        // by a container that will never dispose it.
        disposable.dispose();
        return false;
    }

    @Override
    public boolean remove(@NonNull Disposable disposable) {
        Objects.requireNonNull(disposable, "disposable is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            ObjectSet<Disposable> set = disposables;
            if (set != null) {
                // The lookup reads the set's keys array and mask directly, so it relies on each
                // entry sitting at the slot its hash picks or after it. With mask 15, a probe at
                // slot 15 moves to (15 + 1) & 15 = 0 and wraps around.
                Object[] keys = set.keys;
                int mask = set.mask;
                // golden-ratio hash of the entry, then linear probing until a hit or an empty slot
                int hash = disposable.hashCode() * -1640531527;
                int pos = (hash ^ hash >>> 16) & mask;
                Object current = keys[pos];
                if (current != null) {
                    if (current.equals(disposable)) {
                        set.removeEntry(pos, mask, keys);
                        return true;
                    }
                    while (true) {
                        pos = pos + 1 & mask;
                        current = keys[pos];
                        if (current == null) {
                            return false;
                        }
                        if (current.equals(disposable)) {
                            set.removeEntry(pos, mask, keys);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        ObjectSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // The flag is set and the set detached under the lock, but the entries are disposed
            // after leaving it, so their dispose code runs without holding this monitor.
            disposed = true;
            set = disposables;
            disposables = null;
        }

        if (set != null) {
                List<Throwable> errors = null;
                Object[] entries = set.keys;
                // The instanceof check also skips the empty null slots of the keys array.
                for (Object o : entries) {
                    if (o instanceof Disposable) {
                        try {
                            ((Disposable)o).dispose();
                        } catch (Throwable ex) {
                            w_2.q0(ex);
                            if (errors == null) {
                                errors = new ArrayList<>();
                            }
                            errors.add(ex);
                        }
                    }
                }
                // Every entry is disposed before any failure is rethrown. A single failure goes
                // through ExceptionHelper.b, and several are wrapped in one CompositeException.
                if (errors != null) {
                    if (errors.size() == 1) {
                        throw ExceptionHelper.b(errors.get(0));
                    }
                    throw new CompositeException(errors);
                }
        }
    }
}
