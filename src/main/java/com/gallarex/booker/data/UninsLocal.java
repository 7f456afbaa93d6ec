package com.gallarex.booker.data;

import java.io.Serializable;

/**
 * Answer of the switch-status request, cached whole under CACHE_UNINS, so it and data are
 * Serializable.
 */
public class UninsLocal implements Serializable {
    public int code;
    public String msg;
    public UninsData data;

    public UninsLocal() {
    }
}
