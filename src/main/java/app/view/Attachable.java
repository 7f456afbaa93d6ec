/*
 * Contract to bind to an AttachTarget and later detach.
 */
package app.view;

public interface Attachable {
    void bind(AttachTarget target);

    void detach();
}
