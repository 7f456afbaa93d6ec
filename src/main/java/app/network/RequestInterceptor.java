/*
 * An OkHttp interceptor whose mode, set at construction, picks its behaviour. Mode 0 rebuilds each
 * request with a fixed set of device, locale, time and app headers before sending it on. Every
 * other mode sends the request as is and logs a "load_url_fail" event for non-2xx responses or
 * thrown exceptions.
 */
package app.network;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.utils.AppUtils;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import app.util.StringHelper;
import java.io.IOException;

import java.util.Locale;

/**
 * Interceptor with two modes: mode 0 adds the common request headers,
 * any other mode reports requests that fail or get an unsuccessful response.
 */
public final class RequestInterceptor implements Interceptor {
    public final int mode;

    public RequestInterceptor(int mode) {
        this.mode = mode;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        switch (mode) {
            case 0: {
                Request request = chain.request();
                try {
                    Request.Builder builder = request.newBuilder();
                    // header() replaces any header of the same name, so the second "deviceId" at
                    // the end overwrites this one with the same value.
                    builder.header("devName", AppUtils.getDeviceInfo());
                    builder.header("country", Locale.getDefault().getCountry());
                    builder.header("m2", AppUtils.getDeviceId());
                    builder.header("deviceId", AppUtils.getDeviceId());

                    builder.header("Keep-Alive", "300");
                    // Unix time in seconds, as a string.
                    builder.header("ts", System.currentTimeMillis() / 1000 + "");
                    builder.header("Connection", "Keep-Alive");
                    builder.header("Cache-Control", "no-cache");

                    builder.header("appName", "com.jisuxs.jsrdapp");
                    builder.header("vc", AppUtils.getVersionCode());

                    // If the package lookup fails, "vn" is sent as an empty string.
                    String version = "";
                    try {
                        PackageManager manager = JiSuApplication.instance.getPackageManager();
                        PackageInfo info = manager.getPackageInfo(JiSuApplication.instance.getPackageName(), 0);
                        version = info.versionName;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    builder.header("vn", version);
                    builder.header("channel", "def_channel");
                    builder.header("language", AppUtils.language);
                    builder.header("netType", String.valueOf(AppUtils.getNetworkType(JiSuApplication.instance)));
                    builder.header("publicId", AppUtils.getDeviceId());
                    builder.header("deviceId", AppUtils.getDeviceId());
                    builder.header("has_play", JiSuApplication.hasPlay ? "1" : "0");
                    builder.method(request.method(), request.body());
                    // Rebuild the URL from its scheme, host and port
                    HttpUrl url = request.url();
                    // newBuilder keeps the path and query, and scheme, host and port are set to
                    // the request's own values.
                    HttpUrl.Builder httpUrl = url.newBuilder();
                    httpUrl.scheme(url.scheme());
                    httpUrl.host(url.host());
                    httpUrl.port(url.port());
                    builder.url(httpUrl.build());
                    request = builder.build();
                } catch (Exception e) {
                    return chain.proceed(request);
                }
                return chain.proceed(request);
            }
            default: {
                Request request = chain.request();
                String url = request.url().toString();
                Response response;
                try {
                    response = chain.proceed(request);
                    // isSuccessful is false outside 200–299. A 404, for example, is logged as
                    // "<url> = 404".
                    if (!response.isSuccessful()) {
                        AppUtils.trackEventWith1("load_url_fail", "err", url + " = " + response.code());
                    }
                } catch (Exception e) {
                    AppUtils.trackEventWith1("load_url_fail", "err",
                            StringHelper.newBuilder(url, " = ").append(e.getMessage()).toString());
                    response = chain.proceed(request);
                }
                return response;
            }
        }
    }
}
