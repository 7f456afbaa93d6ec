// Stand-in for CameraX's ProcessCameraProvider (CameraX is not served; the camera is a device). The
// "camera" films the image file named by the system property camera.image: while bound, it hands
// that picture as a YUV_420_888 frame (luma from the pixels, neutral chroma) to the ImageAnalysis
// every 100 ms and shows it in the PreviewView. Without the property it delivers no frame.
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ProcessCameraProvider {
    private static ProcessCameraProvider instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private Feed feed;

    /**
     * The future here is already complete: get never blocks, addListener runs the listener at once
     * on the given executor, and cancel always fails. In CameraX the provider may still be
     * initialising when the future is returned.
     */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        if (instance == null) {
            instance = new ProcessCameraProvider();
        }
        ProcessCameraProvider provider = instance;
        return new ListenableFuture<ProcessCameraProvider>() {
            @Override
            public void addListener(Runnable listener, Executor executor) {
                executor.execute(listener);
            }

            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                return false;
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public boolean isDone() {
                return true;
            }

            @Override
            public ProcessCameraProvider get() {
                return provider;
            }

            @Override
            public ProcessCameraProvider get(long timeout, TimeUnit unit) {
                return provider;
            }
        };
    }

    /**
     * The selector is ignored and the lifecycle state is not checked, so frames start at once,
     * whereas CameraX runs the camera only while the owner is started.
     */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        // Each bind drops the previous one first, so only the use cases from the last call stay
        // bound; CameraX adds them to what is already bound.
        unbindAll();
        Feed feed = new Feed();
        for (UseCase useCase : useCases) {
            if (useCase instanceof ImageAnalysis) {
                feed.analysis = (ImageAnalysis) useCase;
            } else if (useCase instanceof Preview && ((Preview) useCase).getSurfaceProvider() instanceof PreviewView) {
                feed.preview = (PreviewView) ((Preview) useCase).getSurfaceProvider();
            }
        }
        String path = System.getProperty("camera.image", "");
        feed.picture = path.isEmpty() ? null : read(path);
        this.feed = feed;
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            // Comparing with this.feed keeps the destroy of an owner that has since been replaced
            // from unbinding a newer feed.
            if (event == Lifecycle.Event.ON_DESTROY && this.feed == feed) {
                unbindAll();
            }
        });
        if (feed.picture != null) {
            feed.frame = frame(feed.picture);
            if (feed.preview != null) {
                feed.preview.showFrame(feed.picture);
            }
            main.post(feed);
        }
        return feed;
    }

    private static Bitmap read(String path) {
        try {
            byte[] bytes = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(path));
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    public void unbindAll() {
        if (feed != null) {
            main.removeCallbacks(feed);
            feed = null;
        }
    }

    /** One bound camera: its controls and the frames it films. */
    private final class Feed implements Runnable, Camera, CameraInfo, CameraControl, ZoomState {
        ImageAnalysis analysis;
        PreviewView preview;
        Bitmap picture;
        ImageProxy frame;
        final MutableLiveData<ZoomState> zoom = new MutableLiveData<>(this);
        float zoomRatio = 1f;

        /**
         * The same ImageProxy object is delivered on each 100 ms tick, and its close() does
         * nothing, unlike a CameraX frame, which is released on close.
         */
        @Override
        public void run() {
            if (analysis != null) {
                analysis.deliver(frame);
            }
            main.postDelayed(this, 100);
        }

        @Override
        public CameraInfo getCameraInfo() {
            return this;
        }

        @Override
        public CameraControl getCameraControl() {
            return this;
        }

        @Override
        public LiveData<ZoomState> getZoomState() {
            return zoom;
        }

        @Override
        public void setZoomRatio(float ratio) {
            zoomRatio = ratio;
            zoom.postValue(this);
        }

        @Override
        public void enableTorch(boolean torch) {
        }

        @Override
        public float getZoomRatio() {
            return zoomRatio;
        }

        @Override
        public float getMaxZoomRatio() {
            // The zoom range is fixed at 1 to 4 here instead of coming from the device.
            return 4f;
        }

        @Override
        public float getMinZoomRatio() {
            return 1f;
        }
    }

    /** The picture as a YUV_420_888 frame; chroma is subsampled 2x2 with pixel stride 1. */
    static ImageProxy frame(Bitmap picture) {
        // Clearing the low bit drops an odd last column and row; for example 641 by 481 gives 640
        // by 480, so each chroma plane is exactly a quarter of that. Luma uses the BT.601 weights
        // (299, 587, 114 per 1000), and the rotation is always 0.
        int width = picture.getWidth() & ~1;
        int height = picture.getHeight() & ~1;
        byte[] y = new byte[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int c = picture.getPixel(col, row);
                y[row * width + col] = (byte) ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000);
            }
        }
        byte[] chroma = new byte[(width / 2) * (height / 2)];
        java.util.Arrays.fill(chroma, (byte) 128);
        ImageProxy.PlaneProxy[] planes = {plane(y, width), plane(chroma, width / 2), plane(chroma.clone(), width / 2)};
        return new ImageProxy() {
            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return height;
            }

            @Override
            public ImageInfo getImageInfo() {
                return () -> 0;
            }

            @Override
            public PlaneProxy[] getPlanes() {
                return planes;
            }

            @Override
            public void close() {
            }
        };
    }

    private static ImageProxy.PlaneProxy plane(byte[] bytes, int rowStride) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        return new ImageProxy.PlaneProxy() {
            @Override
            public ByteBuffer getBuffer() {
                return buffer;
            }

            @Override
            public int getPixelStride() {
                return 1;
            }

            @Override
            public int getRowStride() {
                return rowStride;
            }
        };
    }
}
