/*
 * Defers a Session.requestAd call: run passes the stored key and values with the flags false and
 * true.
 */
package app.ads;

import java.util.List;

public final class ApplyConfigTask extends Task2 {
    public final String key;
    public final Session owner;
    public final List values;

    public ApplyConfigTask(Session owner, String key, List values) {
        this.owner = owner;
        this.key = key;
        this.values = values;
    }

    @Override
    public final void run() {
        Session.requestAd(this.owner, this.key, false, true, this.values);
    }
}
