/*
 * Task wrapper that runs an EventReportTask synchronously on whichever thread calls execute().
 */
package app.ads;

public final class RunnableTask2 extends Task {
    public final EventReportTask runnable;

    public RunnableTask2(EventReportTask runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void execute() {
        runnable.run();
    }
}
