// Stand-in for CameraX's Camera (CameraX is not served): the camera that bindToLifecycle gives.
package androidx.camera.core;

public interface Camera {
    CameraInfo getCameraInfo();

    CameraControl getCameraControl();
}
