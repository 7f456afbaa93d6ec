// Stand-in for the LogX logging library (not served): debug lines go to android.util.Log.
package com.king.logx;

import android.util.Log;

public final class LogX {
    public static void d(String msg) {
        Log.d("LogX", msg);
    }
}
