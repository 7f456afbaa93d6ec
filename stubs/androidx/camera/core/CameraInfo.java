// Stand-in for CameraX's CameraInfo (CameraX is not served): the zoom state of the camera.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface CameraInfo {
    LiveData<ZoomState> getZoomState();
}
