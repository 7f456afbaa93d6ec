/*
 * Plain data holder for app identity, speech-service keys and version details: code, name, notes,
 * download URL and type.
 */
package com.gallarex.booker.data;

public class LevelInfo {
    public String app_name;
    public String app_dpk;
    public String sound_appid;
    public String sound_appkey;
    public String sound_secret;
    public int ver_vc;
    public String ver_vn;
    public String ver_info;
    public String ver_url;
    public int ver_type;

    public LevelInfo() {
    }
}
