/*
 * Connects a CameraX image-analysis stream to barcode decoding, and drives the torch button and
 * zoom of the TorchController it wraps. analyze copies each frame into an NV21 byte buffer and
 * turns the luminance when the frame is sideways. It then decodes the buffer with the host's
 * FrameDecoder and posts a ScanResultHolder or null to the host's resultLiveData, which
 * ScanResultObserver consumes. Decoding runs only while host.analyzeEnabled is true and
 * host.handlingResult is false, and the observer changes those flags. The decoder's
 * bufferAllocated flag and buffers queue decide when a new buffer is allocated and when one is
 * reused.
 */
package app.ads.control;

import android.graphics.Matrix;
import android.util.Size;
import android.view.View;

import androidx.camera.core.Camera;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ZoomState;

import app.camera.decode.FrameDecoder;
import app.camera.helper.CameraCallback;
import app.camera.yuv.YuvConverter;
import app.data.SelfBookDaoProvider;
import app.units.Dp;
import app.util.ControlEvent;

import com.google.zxing.Result;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CameraScanAnalyzer implements CameraCallback, ImageAnalysis.Analyzer {
    public final TorchController host;

    public CameraScanAnalyzer(TorchController torchController) {
        this.host = torchController;
    }

    @Override // CameraCallback
    public void updateTorchView(boolean enable) {
        TorchController host = this.host;
        View view = host.torchView;
        // With no torch view there is nothing to update. Showing also syncs the selected state
        // with the torch, and hiding happens only while the torch is off, so a lit torch keeps its
        // button.
        if (view != null) {
            if (enable) {
                if (view.getVisibility() != View.VISIBLE) {
                    host.torchView.setVisibility(View.VISIBLE);
                    host.torchView.setSelected(host.isTorchEnabled());
                }
            } else if (view.getVisibility() == View.VISIBLE && !host.isTorchEnabled()) {
                host.torchView.setVisibility(View.INVISIBLE);
                host.torchView.setSelected(false);
            }
        }
    }

    @Override
    public void analyze(ImageProxy imageProxy) {
        Result result;
        TorchController host = this.host;
        // Skipped frames still reach imageProxy.close() at the end, which lets the next frame
        // arrive.
        if (host.analyzeEnabled && !host.handlingResult) {
            FrameDecoder decoder = host.frameDecoder;
            if (decoder != null) {
                SelfBookDaoProvider provider = host.provider;
                AtomicBoolean atomicBoolean = decoder.bufferAllocated;
                boolean isBusy = atomicBoolean.get();
                ConcurrentLinkedQueue buffers = decoder.buffers;
                // Allocates a buffer only when the flag is clear and sets the flag at once. NV21
                // needs width*height luminance bytes plus half that for interleaved chroma: for
                // 640x480 that is 307200 + 76800*2 = 460800 bytes.
                if (!isBusy) {
                    int width = imageProxy.getWidth();
                    int frameSize = imageProxy.getHeight() * width;
                    buffers.add(new byte[frameSize / 4 * 2 + frameSize]);
                    atomicBoolean.set(true);
                }
                // If another frame holds the buffer, poll returns null and this frame is dropped.
                byte[] buffer = (byte[]) buffers.poll();
                if (buffer != null) {
                    try {
                        int rotationDegrees = imageProxy.getImageInfo().getRotationDegrees();
                        int width = imageProxy.getWidth();
                        int height = imageProxy.getHeight();
                        YuvConverter.copyToNv21(imageProxy, buffer);
                        // Rotates clockwise, so pixel (row i, col j) moves to row j, col
                        // height-1-i in a grid with height columns. For width 4 and height 2,
                        // pixel (1,0) lands at index 0 and pixel (0,0) at index 1. Only the first
                        // width*height bytes are moved, which is why the decode call swaps width
                        // and height.
                        if (rotationDegrees == 90 || rotationDegrees == 270) {
                            // Rotate the luminance plane by 90 degrees before decoding
                            byte[] rotated = new byte[buffer.length];

                            for (int i = 0; i < height; i++) {
                                for (int j = 0; j < width; j++) {
                                    rotated[((j * height) + height) - i - 1] = buffer[(i * width) + j];
                                }
                            }
                            result = decoder.decode(rotated, height, width);
                        } else {
                            result = decoder.decode(buffer, width, height);
                        }
                        // On success the flag is cleared and the used buffer is not requeued, so
                        // the next frame allocates a fresh one. A miss or a thrown exception
                        // requeues the buffer and posts null.
                        if (result != null) {
                            atomicBoolean.set(false);
                            ScanResultHolder scanResultHolder = new ScanResultHolder(result);
                            ((TorchController) provider.target).resultLiveData.postValue(scanResultHolder);
                        } else {
                            buffers.add(buffer);
                            ((TorchController) provider.target).resultLiveData.postValue(null);
                        }
                    } catch (Exception e) {
                        buffers.add(buffer);
                        ((TorchController) provider.target).resultLiveData.postValue(null);
                    }
                }
            }
        }
        // The frame is closed whether or not it was decoded.
        imageProxy.close();
    }

    @Override // CameraCallback
    public void applyZoom(ControlEvent zoomRequest) {
        TorchController host = this.host;
        // Only Dp requests are handled. Their value scales the current zoom ratio.
        if (zoomRequest instanceof Dp) {
            Dp incrementZoom = (Dp) zoomRequest;
            Camera camera = host.camera;
            ZoomState value = null;
            ZoomState zoomState = camera != null ? (ZoomState) camera.getCameraInfo().getZoomState().getValue() : null;
            if (zoomState != null) {
                // The requested ratio is factor times current, clamped to the camera's range:
                // current 2.0 and factor 1.5 give 3.0, cut to 2.5 if that is the maximum.
                float zoomRatio = incrementZoom.value * zoomState.getZoomRatio();
                Camera camera2 = host.camera;
                if (camera2 != null) {
                    value = (ZoomState) camera2.getCameraInfo().getZoomState().getValue();
                }
                if (value != null) {
                    host.camera.getCameraControl().setZoomRatio(Math.max(Math.min(zoomRatio, value.getMaxZoomRatio()), value.getMinZoomRatio()));
                }
            }
        }
    }

    /**
     * The remaining overrides just return the ImageAnalysis.Analyzer defaults.
     */
    @Override
    public Size getDefaultTargetResolution() {
        return ImageAnalysis.Analyzer.super.getDefaultTargetResolution();
    }

    @Override
    public int getTargetCoordinateSystem() {
        return ImageAnalysis.Analyzer.super.getTargetCoordinateSystem();
    }

    @Override
    public void updateTransform(Matrix matrix) {
        ImageAnalysis.Analyzer.super.updateTransform(matrix);
    }
}
