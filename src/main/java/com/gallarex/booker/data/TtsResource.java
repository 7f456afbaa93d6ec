/*
 * Holder for a text-to-speech resource: an on flag, the resource and its MD5.
 */
package com.gallarex.booker.data;

public class TtsResource {
    public boolean tts_on;
    public String tts_md5;
    public String tts;

    public TtsResource() {
    }
}
