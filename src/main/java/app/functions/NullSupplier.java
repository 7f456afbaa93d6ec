package app.functions;

import n3.q_2;

/**
 * Always supplies null, so callers must accept null values.
 */
public final class NullSupplier implements q_2 {

    @Override
    public final Object get() {
        return null;
    }
}
