package download;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gallarex.booker.service.CahceChaptersService;

/**
 * Puts the book's cover into the cache notification and posts it.
 */
public final class CoverTarget extends CustomTarget<Bitmap> {
    public final CahceChaptersService service;
    public final NotificationCompat.Builder builder;

    public CoverTarget(CahceChaptersService service, NotificationCompat.Builder builder) {
        this.service = service;
        this.builder = builder;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        builder.setLargeIcon(resource);
        post();
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        post();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    private void post() {
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(100001, builder.build());
        }
    }
}
