/*
 * A ResultExtractor that ignores its arguments and returns the listener currently set on
 * SAVideoAd, read statically, not from any instance passed in.
 */
package app.ads;

import java.util.ArrayList;

import tv.superawesome.sdk.publisher.SAVideoAd;

public final class VideoAdListenerFunction implements ResultExtractor {
    public final AwesomeAdsSdkHandler owner;

    public VideoAdListenerFunction(AwesomeAdsSdkHandler awesomeAdsSdkHandler) {
        this.owner = awesomeAdsSdkHandler;
    }

    @Override
    public final Object invoke(ArrayList arrayList, RequestContext requestContext) {
        this.owner.getClass();
        return SAVideoAd.getListener();
    }
}
