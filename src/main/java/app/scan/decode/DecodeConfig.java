/*
 * Mutable holder of barcode decode settings: a hint map, flags for multi-decode, luminance
 * inversion, vertical codes and full-area scanning, and an area ratio. Unset fields keep Java
 * defaults of null, false and 0.
 */
package app.scan.decode;

import java.util.EnumMap;

public final class DecodeConfig {

    @Override
    public final String toString() {
        // Several entries are printed as fixed literals rather than read from fields, so they show
        // the same value for every instance.
        return "DecodeConfig{hints=" + this.hints + ", isMultiDecode=" + this.isMultiDecode + ", isSupportLuminanceInvert=" + this.isSupportLuminanceInvert + ", isSupportLuminanceInvertMultiDecode=false, isSupportVerticalCode=" + this.isSupportVerticalCode + ", isSupportVerticalCodeMultiDecode=false, analyzeAreaRect=null, isFullAreaScan=" + this.isFullAreaScan + ", areaRectRatio=" + this.areaRectRatio + ", areaRectVerticalOffset=0, areaRectHorizontalOffset=0}";
    }

    public EnumMap hints;

    public boolean isMultiDecode;

    public boolean isSupportLuminanceInvert;

    public boolean isSupportVerticalCode;

    public boolean isFullAreaScan;

    public float areaRectRatio;
}
