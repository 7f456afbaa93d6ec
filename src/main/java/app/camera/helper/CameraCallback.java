package app.camera.helper;

import app.util.ControlEvent;

/**
 * What the scan camera is told besides its frames: show or hide the torch button, change the zoom.
 */
public interface CameraCallback {
    void updateTorchView(boolean enable);

    void applyZoom(ControlEvent zoomRequest);
}
