/*
 * Returns the single value given at construction from each of its three interfaces: as a Supplier,
 * as a Callable, and as a Function that ignores its input.
 */
package app.functions;

import java.util.concurrent.Callable;

public final class ConstantSupplier implements Callable, io.reactivex.rxjava3.functions.Supplier, io.reactivex.rxjava3.functions.Function {

    public ConstantSupplier(Object obj) {
        this.value = obj;
    }

    @Override
    public final Object apply(Object input) {
        return this.value;
    }

    @Override
    public final Object call() {
        return this.value;
    }

    @Override
    public final Object get() {
        return this.value;
    }

    public final Object value;
}
