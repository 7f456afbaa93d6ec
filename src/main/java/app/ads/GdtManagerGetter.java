/*
 * Ignores its arguments and returns GDTAdSdk.getGDTAdManger(), after dereferencing the owner so
 * that a null owner throws.
 */
package app.ads;

import com.qq.e.comm.managers.GDTAdSdk;

import java.util.ArrayList;

public final class GdtManagerGetter implements ValueExtractor {

    public final GdtHolder owner;

    public GdtManagerGetter(GdtHolder owner) {
        this.owner = owner;
    }

    @Override
    public final Object extract(ArrayList args, ExtractContext ctx) {
        GdtHolder adsReflection = this.owner;
        adsReflection.getClass();
        return GDTAdSdk.getGDTAdManger();
    }
}
