/*
 * Task whose release sets flag b on the owner's lock to false while holding that object's monitor,
 * then calls a() on it.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.i.u1ec9;

public final class ReleaseHandler extends Task {
    public final ReleaseOwner owner;

    public ReleaseHandler(ReleaseOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void release() {
        ReleaseOwner releaseOwner = this.owner;
        u1ec9 lock = releaseOwner.lock;
        String lockName = u1ec9.d;
        synchronized (lock) {
            lock.b = false;
        }
        // a() is called after the synchronized block, so the monitor is no longer held during that
        // call.
        releaseOwner.lock.a();
    }
}
