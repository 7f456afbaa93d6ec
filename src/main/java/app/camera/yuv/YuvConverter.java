/*
 * Packs a three-plane CameraX ImageProxy into one NV21 byte array: first the full-resolution Y
 * plane row by row, then half-resolution V and U samples interleaved as V,U pairs. Both phases
 * skip per-row padding using each plane's row stride, and the chroma phase also steps by the pixel
 * stride. The caller must pass an array of at least width*height + 2*(width/2)*(height/2) bytes;
 * for 640x480 that is 307200 + 153600 = 460800.
 */
package app.camera.yuv;

import androidx.camera.core.ImageProxy;

import java.nio.ByteBuffer;

public abstract class YuvConverter {

    public static void copyToNv21(ImageProxy yuvImage, byte[] data) {
        ImageProxy.PlaneProxy yPlane = yuvImage.getPlanes()[0];
        ImageProxy.PlaneProxy uPlane = yuvImage.getPlanes()[1];
        ImageProxy.PlaneProxy vPlane = yuvImage.getPlanes()[2];

        ByteBuffer yBuffer = yPlane.getBuffer();
        ByteBuffer uBuffer = uPlane.getBuffer();
        ByteBuffer vBuffer = vPlane.getBuffer();
        // Rewinding makes the copy start at each plane's first byte even if the buffers were read
        // before.
        yBuffer.rewind();
        uBuffer.rewind();
        vBuffer.rewind();

        int ySize = yBuffer.remaining();

        int position = 0;

        int yRowStride = yPlane.getRowStride();

        for (int row = 0; row < yuvImage.getHeight(); row++) {
            // Copies exactly width contiguous bytes, so Y samples are read as one byte apiece with
            // no gaps within a row.
            yBuffer.get(data, position, yuvImage.getWidth());

            position += yuvImage.getWidth();

            // Subtracting width recovers where this row started, and adding the row stride skips
            // the padding; with width 640 and stride 704, row 0 reads bytes 0-639 and the next row
            // starts at 704.
            int bytesToSkip = yBuffer.position() - yuvImage.getWidth();

            // Clamping to the buffer size keeps the position legal after the last row, whose
            // padding may be absent; position() past the limit would throw.
            yBuffer.position(Math.min(ySize, bytesToSkip + yRowStride));
        }

        // Integer division halves both sides, so odd sizes drop the last chroma row or column;
        // 640x480 gives 240 rows of 320 V,U pairs.
        int chromaHeight = yuvImage.getHeight() / 2;
        int chromaWidth = yuvImage.getWidth() / 2;

        int vRowStride = vPlane.getRowStride();
        int uRowStride = uPlane.getRowStride();
        int vPixelStride = vPlane.getPixelStride();
        int uPixelStride = uPlane.getPixelStride();

        byte[] vRowData = new byte[vRowStride];
        byte[] uRowData = new byte[uRowStride];

        for (int row = 0; row < chromaHeight; row++) {
            int bytesPerComponentPerRow = chromaWidth;
            // Each get consumes one full stride, or whatever remains on the last row, so the next
            // row starts at the next stride boundary; the row arrays are reused across rows.
            vBuffer.get(vRowData, 0, Math.min(vRowStride, vBuffer.remaining()));
            uBuffer.get(uRowData, 0, Math.min(uRowStride, uBuffer.remaining()));

            int vPixelOffset = 0;
            int uPixelOffset = 0;

            // Interleave V and U samples
            for (int col = 0; col < bytesPerComponentPerRow; col++) {
                data[position++] = vRowData[vPixelOffset];
                data[position++] = uRowData[uPixelOffset];
                // A pixel stride of 2 picks offsets 0, 2, 4 and so on within the row copy, while a
                // stride of 1 reads consecutive bytes.
                vPixelOffset += vPixelStride;
                uPixelOffset += uPixelStride;
            }
        }
    }
}
