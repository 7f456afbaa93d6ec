package lottie.images;

import app.log.AbstractPageAnimation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.z;

import java.util.HashMap;

/**
 * Holds the image assets of a Lottie drawable and the folder they are
 * loaded from.
 */
public final class LottieImageManager {

    /**
     * This lock is static, so bitmap updates are serialized across every manager instance, not
     * just this one.
     */
    public static final Object bitmapLock = new Object();

    /**
     * May be null if the drawable isn't inside of a view context.
     */
    public final Context context;
    /**
     * Image assets folder; always ends with '/' when not empty.
     */
    public String imageFolder;
    /**
     * Image assets keyed by id.
     */
    public final HashMap imageAssets;

    public LottieImageManager(Drawable.Callback callback, String imageFolder, HashMap imageAssets) {
        this.imageFolder = imageFolder;
        // A null or empty folder is left unchanged. Otherwise a trailing '/' is added, so "images"
        // becomes "images/".
        if (!TextUtils.isEmpty(this.imageFolder)
                && this.imageFolder.charAt(this.imageFolder.length() - 1) != '/') {
            this.imageFolder += '/';
        }

        // Without a View there is no context. The supplied assets are replaced by an empty map.
        if (!(callback instanceof View)) {
            AbstractPageAnimation.warning("LottieDrawable must be inside of a view for images to work.");
            this.imageAssets = new HashMap<>();
            context = null;
            return;
        }

        context = ((View) callback).getContext();
        this.imageAssets = imageAssets;
    }

    /**
     * The id must be a key in imageAssets. A missing id gives null from get(), and the field store
     * throws NullPointerException.
     */
    public final void updateBitmap(String id, Bitmap bitmap) {
        synchronized (bitmapLock) {
            ((z) this.imageAssets.get(id)).d = bitmap;
        }
    }
}
