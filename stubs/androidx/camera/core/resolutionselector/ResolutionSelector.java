// Stand-in for CameraX's ResolutionSelector (CameraX is not served).
package androidx.camera.core.resolutionselector;

public final class ResolutionSelector {
    /**
     * Public fields here, where the CameraX class gives these through getters and its builder
     * supplies default strategies instead of leaving them null.
     */
    public final AspectRatioStrategy aspectRatioStrategy;
    public final ResolutionStrategy resolutionStrategy;
    public final ResolutionFilter resolutionFilter;

    ResolutionSelector(Builder builder) {
        aspectRatioStrategy = builder.aspectRatioStrategy;
        resolutionStrategy = builder.resolutionStrategy;
        resolutionFilter = builder.resolutionFilter;
    }

    public static final class Builder {
        AspectRatioStrategy aspectRatioStrategy;
        ResolutionStrategy resolutionStrategy;
        ResolutionFilter resolutionFilter;

        public Builder setAspectRatioStrategy(AspectRatioStrategy strategy) {
            aspectRatioStrategy = strategy;
            return this;
        }

        public Builder setResolutionStrategy(ResolutionStrategy strategy) {
            resolutionStrategy = strategy;
            return this;
        }

        public Builder setResolutionFilter(ResolutionFilter filter) {
            resolutionFilter = filter;
            return this;
        }

        public ResolutionSelector build() {
            return new ResolutionSelector(this);
        }
    }
}
