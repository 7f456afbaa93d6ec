package app.booker.misc;

/**
 * Hands a view to another as its callback: target is the view, kind tells the uses apart.
 */
public final class ResourceLoader {
    public final Object target;
    public final int kind;

    public ResourceLoader(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
