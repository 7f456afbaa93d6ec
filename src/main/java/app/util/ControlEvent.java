package app.util;

/**
 * A request to the camera, such as Dp (scale the zoom) or Unspecified.
 */
public abstract class ControlEvent {
}
