package app.camera.decode;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import app.scan.decode.DecodeConfig;

/**
 * Reads a code from the luminance of camera frames with ZXing, as DecodeConfig says. The analyzer
 * keeps its frame buffers here: bufferAllocated is set while a buffer is out for the frame.
 */
public final class FrameDecoder {
    public final AtomicBoolean bufferAllocated = new AtomicBoolean(false);
    public final ConcurrentLinkedQueue<byte[]> buffers = new ConcurrentLinkedQueue<>();
    public final DecodeConfig config;
    private final MultiFormatReader reader = new MultiFormatReader();

    public FrameDecoder(DecodeConfig config) {
        this.config = config;
        reader.setHints(config.hints);
    }

    /**
     * data holds width*height luminance bytes first (NV21). Without full-area scanning only the
     * centred square of areaRectRatio times the shorter side is read. Null when nothing is found.
     */
    public Result decode(byte[] data, int width, int height) {
        int left = 0;
        int top = 0;
        int areaWidth = width;
        int areaHeight = height;
        if (!config.isFullAreaScan) {
            int size = (int) (Math.min(width, height) * config.areaRectRatio);
            left = (width - size) / 2;
            top = (height - size) / 2;
            areaWidth = size;
            areaHeight = size;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, left, top,
                areaWidth, areaHeight, false);
        Result result = decode(source);
        // A light code on a dark background reads once the luminance is inverted.
        if (result == null && config.isSupportLuminanceInvert) {
            result = decode(source.invert());
        }
        return result;
    }

    private Result decode(LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
