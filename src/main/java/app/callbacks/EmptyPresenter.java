/*
 * A presenter that loads nothing; it always passes 2 to the base constructor and keeps its own
 * kind separately.
 */
package app.callbacks;

import mvp.BasePresenter;

public final class EmptyPresenter extends BasePresenter {
    public final int kind;

    public EmptyPresenter(int kind) {
        super(2);
        this.kind = kind;
    }

    private final void load() {
    }

    private final void reload() {
    }

    @Override
    public final void detach() {
    }
}
