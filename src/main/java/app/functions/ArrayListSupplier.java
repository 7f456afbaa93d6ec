/*
 * Supplier giving a fresh ArrayList with the stored initial capacity on every get call.
 */
package app.functions;

import java.util.ArrayList;

public final class ArrayListSupplier implements io.reactivex.rxjava3.functions.Supplier {

    public final int capacity;

    public ArrayListSupplier(int i) {
        this.capacity = i;
    }

    @Override
    public final Object get() {
        return new ArrayList(this.capacity);
    }
}
