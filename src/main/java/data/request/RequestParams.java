package data.request;

import java.util.HashMap;

/**
 * 请求参数
 *
 */
public final class RequestParams {
    /**
     * Plain holder. Both fields stay null until the caller assigns them.
     */
    public String tag;//请求标识
    public HashMap params;//参数
}
