/*
 * Returns the adm of an Ad.Video given as the first argument, after dereferencing the owner so
 * that a null owner throws.
 */
package app.ads;

import com.explorestack.protobuf.adcom.Ad;

import java.util.ArrayList;

public final class VideoAdmGetter implements ValueExtractor {

    public final AdHolder owner;

    public VideoAdmGetter(AdHolder owner) {
        this.owner = owner;
    }

    @Override
    public final Object extract(ArrayList args, ExtractContext ctx) {
        Ad.Video video = (Ad.Video) args.get(0);
        this.owner.getClass();
        return video.getAdm();
    }
}
