/*
 * Returns the info of the VideoAd passed as the first argument. The helper only undergoes a
 * getClass null check before the read.
 */
package app.ads;

import com.yandex.mobile.ads.video.playback.model.VideoAd;

import java.util.ArrayList;

public final class VideoAdInfoExtractor implements ResultExtractor {
    public final ImpressionHolder helper;

    public VideoAdInfoExtractor(ImpressionHolder helper) {
        this.helper = helper;
    }

    @Override
    public final Object extract(ArrayList args, RequestContext ctx) {
        VideoAd ad = (VideoAd) args.get(0);
        helper.getClass();
        return ad.getInfo();
    }
}
