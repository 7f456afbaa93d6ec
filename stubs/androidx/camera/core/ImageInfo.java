// Stand-in for CameraX's ImageInfo (CameraX is not served).
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
