package com.gallarex.booker.activity;

import android.provider.Settings;

import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.utils.PrefsHelper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import app.reader.ReaderSettings;
import cache.ChapterCacheUtils;
import cache.FileUtils;
import db.AppDatabase;
import server.StubServer;

/**
 * The reader tests' common ground: the stand-in server for the class, and each test a new install
 * (no saved places, chapter rows or chapter files).
 */
public abstract class ReaderTestSupport {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("api.base", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.setProperty("api.base", "http://127.0.0.1:9/");
    }

    @Before
    public void freshState() {
        PrefsHelper.instance = null;
        AppDatabase.instance = null;
        ReaderSettings.instance = null;
        ChapterCacheUtils.deleteDirectory(FileUtils.chasPath);
        Settings.Secure.putString(JiSuApplication.instance.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1f0c3e9b7d2468");
        AppUtils.language = "zh_cn";
    }
}
