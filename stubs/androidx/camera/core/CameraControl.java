// Stand-in for CameraX's CameraControl (CameraX is not served): zoom and torch of the camera.
package androidx.camera.core;

public interface CameraControl {
    void setZoomRatio(float ratio);

    void enableTorch(boolean torch);
}
