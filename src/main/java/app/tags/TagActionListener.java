/*
 * Callback receiving an int action code and its associated text.
 */
package app.tags;

public interface TagActionListener {
    void onTagAction(int action, String text);
}
