/*
 * Task that turns a custom mediation revenue record into JSON through the reporter's builder. It
 * sends that JSON as a one-element list through the reporter's revenue sink.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Collections;

public final class RevenueReportTask extends Task {
    public final MediationRevenueReporter reporter;
    public final ISAdQualityCustomMediationRevenue revenue;

    public RevenueReportTask(MediationRevenueReporter reporter, ISAdQualityCustomMediationRevenue revenue) {
        this.reporter = reporter;
        this.revenue = revenue;
    }

    @Override
    public final void execute() {
        MediationRevenueReporter reporter = this.reporter;
        // The JSON is built when the task executes, not when it is created.
        reporter.revenueSink.sendEvent(StringFog.decrypt("", ""),
                Collections.singletonList(MediationRevenueReporter.buildRevenueJson(reporter, revenue)));
    }
}
