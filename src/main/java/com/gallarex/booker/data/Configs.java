/*
 * Configuration record whose public fields group ad counts, share, speech-resource and app/version
 * settings, plus a static helper that sets the music stream's volume.
 */
package com.gallarex.booker.data;

import android.content.Context;
import android.media.AudioManager;

public class Configs {
    public int ad_reader_num;
    public int ad_reader_inter;
    public Shares share_con;
    public TtsResource sound_res_v2;
    public String sound_res;
    public LevelInfo app_info;
    public boolean renew_star;

    public Configs() {
    }
    public static void setVolume(Context context, int vol){
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int maxVol=am.getStreamMaxVolume(am.STREAM_MUSIC);
        // Sets the music stream to vol and plays the feedback sound, so vol should lie within the
        // stream's range, up to the getStreamMaxVolume value.
        am.setStreamVolume(AudioManager.STREAM_MUSIC,vol,AudioManager.FLAG_PLAY_SOUND);
    }
}
