/*
 * Task whose run calls ﾒ on the key of the RegisterTask it was given.
 */
package app.ads;

public final class DelayedRequestTask extends Task {
    public final RegisterTask owner;

    public DelayedRequestTask(RegisterTask registerTask) {
        this.owner = registerTask;
    }

    @Override
    public final void run() {
        this.owner.key.ﾒ();
    }
}
