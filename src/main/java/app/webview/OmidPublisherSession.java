/*
 * Subclass that only passes an OMID resource id to its superclass constructor.
 */
package app.webview;

public final class OmidPublisherSession extends com.iab.omid.library.mmadbridge.publisher.a_2 {
  public OmidPublisherSession(String omidResId) {
    super(omidResId);
  }
}
