package readmenu;

/**
 * Receives the page-turn panel's actions.
 */
public interface ReadCallback {
}
