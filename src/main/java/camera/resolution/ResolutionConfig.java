/*
 * Builds CameraX ImageAnalysis and Preview use cases from settings in its fields, which a subclass
 * must set before either configure method runs. Each method pairs the shared aspectRatioStrategy
 * with a ResolutionStrategy that targets that use case's size and falls back to the closest
 * higher, then lower, size. It adds a ResolutionSizeFilter that drops sizes whose short side
 * exceeds analysisMaxSize or previewMaxSize.
 */
package camera.resolution;

import android.util.Size;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.core.resolutionselector.AspectRatioStrategy;
import androidx.camera.core.resolutionselector.ResolutionSelector;
import androidx.camera.core.resolutionselector.ResolutionStrategy;

public abstract class ResolutionConfig extends CameraConfig {

    public AspectRatioStrategy aspectRatioStrategy;
    public Size analysisSize;
    public int analysisMaxSize;
    public Size previewSize;
    public int previewMaxSize;


    public final ImageAnalysis configureImageAnalysis(ImageAnalysis.Builder builder) {

        ResolutionStrategy resolutionStrategy = new ResolutionStrategy(analysisSize,
                ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER);
        ResolutionSelector resolutionSelector = new ResolutionSelector.Builder()
                .setAspectRatioStrategy(aspectRatioStrategy)
                .setResolutionStrategy(resolutionStrategy)
                .setResolutionFilter(new ResolutionSizeFilter(this,0))
                .build();
        return builder.setResolutionSelector(resolutionSelector).build();
    }


    public final Preview configurePreview(Preview.Builder builder) {
        ResolutionStrategy resolutionStrategy = new ResolutionStrategy(previewSize, ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER);
        ResolutionSelector resolutionSelector = new ResolutionSelector.Builder()
                .setAspectRatioStrategy(aspectRatioStrategy)
                .setResolutionStrategy(resolutionStrategy)
                .setResolutionFilter(new ResolutionSizeFilter(this,1))
                .build();
        return builder.setResolutionSelector(resolutionSelector).build();
    }
}
