// Stand-in for CameraX's ZoomState (CameraX is not served).
package androidx.camera.core;

public interface ZoomState {
    float getZoomRatio();

    float getMaxZoomRatio();

    float getMinZoomRatio();
}
