// Stand-in for CameraX's ImageAnalysis (CameraX is not served): hands each camera frame to the analyzer.
package androidx.camera.core;

import android.graphics.Matrix;
import android.util.Size;

import androidx.camera.core.resolutionselector.ResolutionSelector;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public static final int COORDINATE_SYSTEM_ORIGINAL = 0;

    private Executor executor;
    private Analyzer analyzer;

    private ImageAnalysis() {
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public void clearAnalyzer() {
        analyzer = null;
    }

    /** Used by the camera stand-in to deliver a frame; dropped while no analyzer is set. */
    public void deliver(ImageProxy image) {
        Executor executor = this.executor;
        Analyzer analyzer = this.analyzer;
        if (analyzer == null) {
            image.close();
            return;
        }
        executor.execute(() -> analyzer.analyze(image));
    }

    public interface Analyzer {
        void analyze(ImageProxy image);

        default Size getDefaultTargetResolution() {
            return null;
        }

        default int getTargetCoordinateSystem() {
            return COORDINATE_SYSTEM_ORIGINAL;
        }

        default void updateTransform(Matrix matrix) {
        }
    }

    public static final class Builder {
        /**
         * The selector is ignored here, whereas CameraX keeps it for choosing the analysis
         * resolution.
         */
        public Builder setResolutionSelector(ResolutionSelector selector) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
