package com.gallarex.booker.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Report reasons, cached under CACHE_ERROR (chapter errors) or CACHE_REPORT (feedback).
 */
public class ReportDatas implements Serializable {
    public int code;
    public String msg;
    public List<Reports> types;

    public ReportDatas() {
    }
}
