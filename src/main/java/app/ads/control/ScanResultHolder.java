/*
 * Wraps a ZXing Result so it can be posted as a LiveData value.
 */
package app.ads.control;

import com.google.zxing.Result;

public final class ScanResultHolder {
    public final Result result;

    public ScanResultHolder(Result result) {
        this.result = result;
    }
}
