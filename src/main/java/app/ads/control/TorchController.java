/*
 * One controller serves one screen: the constructor fixes the decoder settings, startCamera
 * follows once the camera permission is granted, and release ends the scan. Camera stays null
 * until the provider future completes on the main thread, so torch requests made before then are
 * dropped. The two volatile flags are written on the main thread while frames are analyzed on
 * analyzeExecutor's thread.
 */
package app.ads.control;

import android.content.Context;
import android.util.Size;
import android.view.View;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.core.resolutionselector.AspectRatioStrategy;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.camera.decode.FrameDecoder;
import app.camera.helper.ResultNotifier;
import app.data.SelfBookDaoProvider;
import app.scan.decode.DecodeConfig;
import app.scan.decode.DecodeHints;
import camera.resolution.ResolutionConfig;

/**
 * The code scanner of a screen: binds the camera preview and frame analysis to the screen's view
 * lifecycle, decodes frames with CameraScanAnalyzer and hands the first code read to
 * resultListener through resultLiveData and ScanResultObserver. The torch view switches the torch.
 */
public final class TorchController {
    public final Fragment fragment;
    public final PreviewView previewView;
    public final MutableLiveData<ScanResultHolder> resultLiveData = new MutableLiveData<>();
    public final SelfBookDaoProvider provider = new SelfBookDaoProvider(this);
    public final FrameDecoder frameDecoder;
    /**
     * Set false by release before the camera is unbound.
     */
    public volatile boolean analyzeEnabled = true;
    public volatile boolean handlingResult;
    public Camera camera;
    public Object resultListener;
    public ResultNotifier resultNotifier;
    public View torchView;
    private boolean torchEnabled;
    private ProcessCameraProvider cameraProvider;
    private ExecutorService analyzeExecutor;

    public TorchController(Fragment fragment, PreviewView previewView) {
        this.fragment = fragment;
        this.previewView = previewView;
        DecodeConfig config = new DecodeConfig();
        config.hints = DecodeHints.productHints;
        // With full-area scanning on, FrameDecoder never reads areaRectRatio, so the 0.8 only
        // counts if this flag is turned off.
        config.isFullAreaScan = true;
        config.areaRectRatio = 0.8f;
        config.isSupportLuminanceInvert = true;
        frameDecoder = new FrameDecoder(config);
        // requireContext throws when the fragment is not attached, so the controller must be built
        // after attach.
        resultNotifier = new ResultNotifier(fragment.requireContext());
    }

    public boolean isTorchEnabled() {
        return torchEnabled;
    }

    public void enableTorch(boolean enable) {
        // Without a bound camera the request is dropped, and the torch state and view stay as they
        // were.
        if (camera != null) {
            camera.getCameraControl().enableTorch(enable);
            // The state is recorded at once, without waiting for the camera to confirm the change.
            torchEnabled = enable;
            if (torchView != null) {
                torchView.setSelected(enable);
            }
        }
    }

    /**
     * Opens the back camera once the camera provider is ready; the permission must be granted.
     */
    public void startCamera() {
        Context context = fragment.requireContext();
        // getViewLifecycleOwner throws before the view exists, so this call has to come between
        // onCreateView and onDestroyView.
        LifecycleOwner owner = fragment.getViewLifecycleOwner();
        // Each call adds another ScanResultObserver, so startCamera should run once per view; the
        // view lifecycle removes it when the view is destroyed.
        resultLiveData.observe(owner, new ScanResultObserver(this));
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(context);
        future.addListener(() -> {
            try {
                cameraProvider = future.get();
            } catch (Exception e) {
                // If the provider cannot be obtained, the scanner stays without a camera and no
                // error is shown.
                return;
            }
            ResolutionConfig resolution = new ResolutionConfig() {
            };
            resolution.aspectRatioStrategy = AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY;
            // 1080 by 1440 is the 4:3 ratio in portrait order, matching the 4:3 strategy above.
            resolution.analysisSize = new Size(1080, 1440);
            resolution.analysisMaxSize = 1080;
            resolution.previewSize = new Size(1080, 1440);
            resolution.previewMaxSize = 1080;
            Preview preview = resolution.configurePreview(new Preview.Builder());
            preview.setSurfaceProvider(previewView.getSurfaceProvider());
            ImageAnalysis analysis = resolution.configureImageAnalysis(new ImageAnalysis.Builder());
            CameraScanAnalyzer analyzer = new CameraScanAnalyzer(this);
            // A single thread analyzes frames one at a time, in order; release shuts it down.
            analyzeExecutor = Executors.newSingleThreadExecutor();
            analysis.setAnalyzer(analyzeExecutor, analyzer);
            // Bound to the view's lifecycle, so CameraX stops the camera with the view; from here
            // on enableTorch takes effect.
            camera = cameraProvider.bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis);
            // The torch button is shown only once a camera is bound.
            analyzer.updateTorchView(true);
        }, ContextCompat.getMainExecutor(context));
    }

    /**
     * Stops the analysis and lets the camera go.
     */
    public void release() {
        analyzeEnabled = false;
        if (cameraProvider != null) {
            // unbindAll removes every use case bound to the process-wide provider, not only this
            // screen's.
            cameraProvider.unbindAll();
        }
        if (analyzeExecutor != null) {
            // shutdown lets a running analysis finish but takes no new frames.
            analyzeExecutor.shutdown();
        }
    }
}
