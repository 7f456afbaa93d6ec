package app.callbacks;

import mvp.BasePresenter;

public final class EmptyPresenter extends BasePresenter {
    public final int kind;

    public EmptyPresenter(int i2) {
        // Always passes 2 to the base class. The argument is kept only as kind.
        super(2);
        this.kind = i2;
    }

    private final void load() {
    }

    private final void reload() {
    }

    /**
     * Does nothing.
     */
    @Override
    public final void detach() {
    }
}
