/*
 * Tests DeviceMigrationActivity's QR-code migration flow against a StubServer started for each
 * test, plus the FrameDecoder that reads codes from camera frames. setUp points api.base at the
 * stub, grants the camera permission and fixes ANDROID_ID; tearDown stops the server and clears
 * camera.image. scan hands a bitmap to the scanner through the camera.image property and waits for
 * the result dialog, while nv21 turns a bitmap into the byte frame FrameDecoder takes. The tests
 * check that a known old device's code migrates its books and opens MainActivity, that this
 * device's own code and an unknown id are refused, and that inverted codes decode only when
 * luminance inversion is on.
 */
package com.gallarex.booker.activity;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import com.gallarex.booker.utils.AppUtils;
import com.jisuxs.jsrdapp.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.camera.decode.FrameDecoder;
import app.scan.decode.DecodeConfig;
import app.scan.decode.DecodeHints;
import db.AppDatabase;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceMigrationActivityTest {
    /**
     * Id of the old device whose shelf the stub server holds; migrating it reports 3 books.
     */
    static final String OLD_DEVICE = "7d2c9a40-5b1e-3f6a-9c8d-0e4b2a1f6c3d";
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        // Points api.base at this test's stub.
        System.setProperty("api.base", server.baseUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c3e9b7d2468");
    }

    @After
    public void tearDown() {
        server.stop();
        // Leaves api.base on a local address instead of the stopped stub.
        System.setProperty("api.base", "http://127.0.0.1:9/");
        System.clearProperty("camera.image");
    }

    static String picture(Bitmap bitmap) throws Exception {
        // Writes the bitmap as a lossless PNG to a temp file and returns its path, which scan
        // stores in camera.image.
        File file = File.createTempFile("camera", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Opens the scanner with the camera filming the given picture and waits for the result. */
    static TextView scan(DeviceMigrationActivity activity, Bitmap picture) throws Exception {
        System.setProperty("camera.image", picture(picture));
        activity.findViewById(R.id.new_device).performClick();
        // Keeps sleeping and idling the main looper until the dialog fragment exists, a dialog is
        // showing and that dialog has a result view; each clause also needs i < 300, so after 300
        // rounds of a 30 ms sleep plus 100 ms of looper time the loop gives up and the latest
        // dialog is read anyway.
        for (int i = 0; i < 300 && activity.getSupportFragmentManager().findFragmentByTag("NewDeviceDialogFragment") == null
                || i < 300 && ShadowDialog.getLatestDialog() == null
                || i < 300 && ShadowDialog.getLatestDialog().findViewById(R.id.result) == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Dialog result = ShadowDialog.getLatestDialog();
        return result.findViewById(R.id.result);
    }

    @Test
    public void scannedOldDeviceCodeMovesItsShelfAndOpensMain() throws Exception {
        DeviceMigrationActivity activity = Robolectric.buildActivity(DeviceMigrationActivity.class).setup().get();
        // qrCode encodes the old device id as a 360-pixel image.
        TextView result = scan(activity, DeviceMigrationActivity.qrCode(OLD_DEVICE, 360));

        assertEquals("已迁移 3 本书到书架", result.getText().toString());
        assertNotNull(AppDatabase.getInstance().selfBookDao.load("b2001"));
        // The POST to /api/device/migrate carries the scanned id as old_dev.
        assertEquals(OLD_DEVICE, server.posted("/api/device/migrate").get(0).params.get("old_dev"));
        // Confirming the success dialog starts MainActivity and finishes this screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ownCodeAndUnknownDeviceAreRefused() throws Exception {
        DeviceMigrationActivity activity = Robolectric.buildActivity(DeviceMigrationActivity.class).setup().get();
        // The old-device button shows this device's own id as text and as a QR image; the bitmap
        // is pulled out so it can be scanned back.
        activity.findViewById(R.id.old_device).performClick();
        Dialog own = ShadowDialog.getLatestDialog();
        assertEquals(AppUtils.getDeviceId(), ((TextView) own.findViewById(R.id.code)).getText().toString());
        Bitmap ownQr = ((android.graphics.drawable.BitmapDrawable) ((ImageView) own.findViewById(R.id.ivImg)).getDrawable()).getBitmap();
        own.dismiss();

        // Scanning its own code shows code_error and sends no migrate request.
        assertEquals(activity.getString(R.string.code_error), scan(activity, ownQr).getText().toString());
        assertTrue(server.posted("/api/device/migrate").isEmpty());

        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // An id the stub doesn't know gives no_old_device_record, and neither refusal starts
        // another activity.
        assertEquals(activity.getString(R.string.no_old_device_record),
                scan(activity, DeviceMigrationActivity.qrCode("unknown-device", 360)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The luminance bytes of a picture, one per pixel, followed by neutral chroma (NV21). */
    static byte[] nv21(Bitmap picture, boolean invert) {
        // Allocates w*h luma bytes plus half as many again, the NV21 size: 200×200 gives 60000
        // bytes, and the trailing 20000 stay as allocated.
        int w = picture.getWidth();
        int h = picture.getHeight();
        byte[] data = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // The low byte of the ARGB colour is blue; a value under 128 counts as dark.
                boolean dark = (picture.getPixel(x, y) & 0xFF) < 128;
                // With invert false dark pixels become 0 and light ones 255; invert true flips
                // this, giving light modules on a dark ground.
                data[y * w + x] = (byte) (dark != invert ? 0 : 255);
            }
        }
        return data;
    }

    @Test
    public void decoderReadsInvertedCodesOnlyWhenAsked() {
        Bitmap qr = DeviceMigrationActivity.qrCode("abc-123", 200);
        DecodeConfig config = new DecodeConfig();
        config.hints = DecodeHints.productHints;
        config.isFullAreaScan = true;
        // The decoder reads the config when built, which is why the inversion check below builds a
        // new one.
        FrameDecoder decoder = new FrameDecoder(config);

        Result plain = decoder.decode(nv21(qr, false), 200, 200);
        assertEquals("abc-123", plain.getText());
        assertEquals(BarcodeFormat.QR_CODE, plain.getBarcodeFormat());
        // Without isSupportLuminanceInvert the inverted frame yields null, and so does a blank
        // frame holding no code.
        assertNull(decoder.decode(nv21(qr, true), 200, 200));
        assertNull(decoder.decode(new byte[200 * 200 * 3 / 2], 200, 200));

        config.isSupportLuminanceInvert = true;
        // With inversion enabled, a decoder built from the same config reads the inverted frame.
        assertEquals("abc-123", new FrameDecoder(config).decode(nv21(qr, true), 200, 200).getText());
    }
}
