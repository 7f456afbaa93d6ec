package com.gallarex.booker.data;

import java.io.Serializable;
import java.util.List;

/**
 * Package names of old apps that the uninstall popup checks, in order.
 */
public class UninsData implements Serializable {
    public List<String> list;

    public UninsData() {
    }
}
