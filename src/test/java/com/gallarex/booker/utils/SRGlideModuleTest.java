/*
 * Checks that Glide, as set up for JiSuApplication.instance under Robolectric, puts
 * OkHttpUrlLoader first among the loaders that handle a GlideUrl.
 */
package com.gallarex.booker.utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.gallarex.booker.JiSuApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SRGlideModuleTest {

    @Test
    public void coverUrlsLoadThroughTheAppsOkHttpClient() {
        // getModelLoaders only picks loaders by the model, so nothing is fetched from this
        // address.
        List<ModelLoader<GlideUrl, ?>> loaders = Glide.get(JiSuApplication.instance).getRegistry()
                .getModelLoaders(new GlideUrl("http://127.0.0.1:9/cover.jpg"));
        assertTrue(loaders.get(0) instanceof OkHttpUrlLoader);
    }
}
