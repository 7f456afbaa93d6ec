/*
 * Sends one PendingReport by passing its target, params and options to the report's own reporter
 * in a single send call.
 */
package app.ads;

import java.util.LinkedHashMap;

public final class ReportTask2 extends Task {
    public final PendingReport owner;

    public ReportTask2(PendingReport owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PendingReport report = this.owner;
        String key = AdLoader.KEY;
        LinkedHashMap params = report.params;
        ReportOptions options = report.options;
        // The report's fields are read when run executes, not when the task is constructed.
        report.reporter.send(report.target, params, options);
    }
}
