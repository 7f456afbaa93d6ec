package app.data;

/**
 * Holds the object the camera analyzer posts its results to.
 */
public final class SelfBookDaoProvider {
    public final Object target;

    public SelfBookDaoProvider(Object target) {
        this.target = target;
    }
}
