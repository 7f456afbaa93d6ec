package camera.resolution;

/**
 * Base of the camera configurations, which set up the preview and the frame analysis.
 */
public abstract class CameraConfig {
}
