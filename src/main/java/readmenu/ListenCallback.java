package readmenu;

/**
 * Receives the listen panel's actions.
 */
public interface ListenCallback {
}
