/*
 * Collects Disposables in an open-addressed hash table so they can be disposed together. Fast
 * paths read the volatile disposed flag without locking, and every change re-checks it inside
 * synchronized(this). dispose detaches the table under the lock and disposes its items outside it.
 * Afterwards, add disposes its argument at once instead of storing it.
 */
package disposables;

import app.errors.ErrorHandler;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.internal.util.c_2;
import io.reactivex.rxjava3.internal.util.d_2;

import java.util.ArrayList;
import java.util.Objects;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    public d_2 disposables;
    public volatile boolean disposed;

    /**
     * Walks the raw slot array, skipping empty slots, and tries each dispose even after earlier
     * failures. Fatal errors go to ErrorHandler.throwIfFatal as they occur. A single collected
     * error is passed to c_2.d and the result thrown, while two or more are wrapped in a
     * CompositeException.
     */
    public static void disposeAllItems(d_2 set) {
        if (set != null) {
            Object[] objArr = set.d;
            ArrayList arrayList = null;
            for (Object obj : objArr) {
                if (obj instanceof Disposable) {
                    try {
                        ((Disposable) obj).dispose();
                    } catch (Throwable th) {
                        ErrorHandler.throwIfFatal(th);
                        if (arrayList == null) {
                            arrayList = new ArrayList();
                        }
                        arrayList.add(th);
                    }
                }
            }
            if (arrayList != null) {
                if (arrayList.size() == 1) {
                    throw c_2.d((Throwable) arrayList.get(0));
                }
                throw new CompositeException(arrayList);
            }
        }
    }

    /**
     * Disposes the item only if it was found and removed. Returns false when it is absent or the
     * container is already disposed.
     */
    @Override // disposables.DisposableContainer
    public final boolean remove(Disposable disposable) {
        if (delete(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override // disposables.DisposableContainer
    public final boolean add(Disposable disposable) {
        // Null is rejected even after the container is disposed.
        Objects.requireNonNull(disposable, "disposable is null");
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    d_2 d_2VarB = this.disposables;
                    if (d_2VarB == null) {
                        d_2VarB = new d_2();
                        // numberOfLeadingZeros(15) is 28, so i is 1 << 4 = 16. a becomes 15, which
                        // delete uses as the index mask, c becomes 12 (16 * 0.75), and d becomes a
                        // 16-slot array.
                        int i = 1 << (32 - Integer.numberOfLeadingZeros(15));
                        d_2VarB.a = i - 1;
                        d_2VarB.c = (int) (i * 0.75f);
                        d_2VarB.d = new Object[i];
                        this.disposables = d_2VarB;
                    }
                    d_2VarB.a(disposable);
                    return true;
                }
            }
        }
        // Reached only when the container is disposed, so the caller's item is disposed at once
        // and false tells it the item was not kept.
        disposable.dispose();
        return false;
    }

    @Override // disposables.DisposableContainer
    public final boolean delete(Disposable disposable) {
        Objects.requireNonNull(disposable, "disposable is null");
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (!this.disposed) {
                d_2 d_2Var = this.disposables;
                if (d_2Var != null) {
                    Object[] objArr = d_2Var.d;
                    int i = d_2Var.a;
                    // Mixed hash, then linear probing over the masked table
                    int hash = disposable.hashCode() * (-1640531527);
                    // XORing the high half into the low half spreads the hash before masking. With
                    // mask 15, a probe past slot 15 wraps to slot 0, and the first empty slot
                    // means the item is absent.
                    int length = (hash ^ (hash >>> 16)) & i;
                    Object obj = objArr[length];
                    if (obj != null) {
                        if (obj.equals(disposable)) {
                            d_2Var.b(length, i, objArr);
                        } else {
                            Object obj2;
                            do {
                                length = (length + 1) & i;
                                obj2 = objArr[length];
                                if (obj2 == null) {
                                    return false;
                                }
                            } while (!obj2.equals(disposable));
                            d_2Var.b(length, i, objArr);
                        }
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
    }

    @Override // disposables.Disposable
    public final void dispose() {
        if (this.disposed) {
            return;
        }
        d_2 d_2Var;
        synchronized (this) {
            if (this.disposed) {
                return;
            }
            // Setting the flag and detaching the table inside the lock ensures no add or delete
            // can touch the table once disposal starts. The items are then disposed after the lock
            // is released.
            this.disposed = true;
            d_2Var = this.disposables;
            this.disposables = null;
        }
        disposeAllItems(d_2Var);
    }

    /**
     * Returns 0 when the container is disposed or nothing has been added yet.
     */
    public final int size() {
        if (this.disposed) {
            return 0;
        }
        synchronized (this) {
            if (this.disposed) {
                return 0;
            }
            d_2 d_2Var = this.disposables;
            return d_2Var != null ? d_2Var.b : 0;
        }
    }

    @Override // disposables.Disposable
    public final boolean isDisposed() {
        return this.disposed;
    }
}
