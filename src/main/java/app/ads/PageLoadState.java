/*
 * Counter state created with type code 18 for BaseCounterState. The constructor resets the
 * inherited counters and flag and its own fields to their starting values.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

public final class PageLoadState extends BaseCounterState {
    public final ArrayList entries = new ArrayList();
    public Class targetClass;
    public int retryCount2;
    public boolean finished;

    static {
        StringFog.decrypt("", "");
    }

    public PageLoadState() {
        super(18);
        // Clears the inherited counters and flag after the superclass constructor runs, so the
        // base class's own starting values are overridden here.
        this.maxRetries = 0;
        this.elapsedMs = 0;
        this.enabled = false;
        this.retryCount = 0;
        this.targetClass = null;
        this.retryCount2 = 0;
        // A new instance reports finished as true while every counter is zero and entries is
        // empty.
        this.finished = true;
        this.entries.clear();
    }
}
