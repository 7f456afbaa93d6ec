// Stand-in for CameraX's ResolutionFilter (CameraX is not served).
package androidx.camera.core.resolutionselector;

import android.util.Size;

import java.util.List;

public interface ResolutionFilter {
    List<Size> filter(List<Size> supportedSizes, int rotationDegrees);
}
