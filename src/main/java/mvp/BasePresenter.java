package mvp;

/**
 * Base of the presenters. The screen that creates a presenter hands itself in as view, which the
 * presenters and their observers cast to the screen they serve.
 */
public abstract class BasePresenter {
    public final int kind;
    public Object view;

    public BasePresenter(int kind) {
        this.kind = kind;
    }

    public void attach(Object view) {
        this.view = view;
    }

    /**
     * Called when the screen goes away; presenters with running requests cancel them here.
     */
    public void detach() {
    }
}
