/*
 * Implements CameraX's ResolutionFilter by keeping the supported sizes whose shorter side is at
 * most a limit read from its ResolutionConfig, picked by mode. It logs the incoming list, then
 * returns a new list in input order; rotationDegrees is not used. An empty input, or a limit below
 * every short side, yields an empty list.
 */
package camera.resolution;

import android.util.Size;

import androidx.camera.core.resolutionselector.ResolutionFilter;

import com.king.logx.LogX;

import java.util.ArrayList;
import java.util.List;

public final class ResolutionSizeFilter implements ResolutionFilter {
    // 0 filters the ImageAnalysis sizes, any other value the Preview sizes
    public final int mode;
    public final ResolutionConfig config;

    public ResolutionSizeFilter(ResolutionConfig config, int mode) {
        this.mode = mode;
        this.config = config;
    }

    @Override
    public final List filter(List supportedSizes, int rotationDegrees) {
        switch (mode) {
            case 0: {
                ResolutionConfig resolutionConfig = config;

                LogX.d("ImageAnalysis supportedSizes: " + supportedSizes);

                List<Size> filtered = new ArrayList<>();
                for (Size size : (List<Size>) supportedSizes) {
                    // Comparing the shorter side ignores orientation: 1920x1080 and 1080x1920 both
                    // give 1080, so a limit of 1080 keeps both and drops 2560x1440.
                    int shortSide = Math.min(size.getWidth(), size.getHeight());
                    if (shortSide <= resolutionConfig.analysisMaxSize) {
                        filtered.add(size);
                    }
                }
                return filtered;
            }
            default: {
                ResolutionConfig resolutionConfig = config;

                LogX.d("Preview supportedSizes: " + supportedSizes);

                List<Size> filtered = new ArrayList<>();
                for (Size size : (List<Size>) supportedSizes) {
                    // Same rule as the analysis branch, but against previewMaxSize; a size exactly
                    // at the limit is kept because the test is <=.
                    int shortSide = Math.min(size.getWidth(), size.getHeight());
                    if (shortSide <= resolutionConfig.previewMaxSize) {
                        filtered.add(size);
                    }
                }
                return filtered;
            }
        }
    }
}
