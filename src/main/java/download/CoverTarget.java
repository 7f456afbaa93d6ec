package download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gallarex.booker.service.CahceChaptersService;
import com.jisuxs.jsrdapp.R;

/**
 * Puts the book cover into the cache notification's views and posts the notification (id 100001,
 * the service's foreground one); without a cover it is posted as it is.
 */
public class CoverTarget extends CustomTarget<Bitmap> {
    public final CahceChaptersService service;
    public final NotificationCompat.Builder builder;

    public CoverTarget(CahceChaptersService service, NotificationCompat.Builder builder) {
        this.service = service;
        this.builder = builder;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        post(resource);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        post(null);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    private void post(Bitmap cover) {
        // The service may have ended while the cover loaded.
        if (!CahceChaptersService.running || service.notificationViews == null) {
            return;
        }
        if (cover != null) {
            service.notificationViews.setImageViewBitmap(R.id.ivBookCover, cover);
        }
        // The cancel button: button id 101 on the cancel action stops the service.
        Intent cancel = new Intent("action.CANCEL_ACTION");
        cancel.setPackage(service.getPackageName());
        cancel.putExtra("TAG_BUTTON", 101);
        service.notificationViews.setOnClickPendingIntent(R.id.tvCancel,
                PendingIntent.getBroadcast(service, 101, cancel, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        Notification notification = builder.build();
        ((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).notify(100001, notification);
    }
}
