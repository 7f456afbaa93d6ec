package com.gallarex.booker.beans;

/**
 * Body of postDataList: the device id and the PostData list as one JSON string.
 */
public class PostBody {
    public String deviceId;
    public String data;

    public PostBody() {
    }
}
