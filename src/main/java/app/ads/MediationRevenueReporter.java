/*
 * Converts custom mediation revenue reports into JSON. The constructor keeps the AdLoader sink and
 * registers a RevenueListener bound to this reporter with the ActivityTracker singleton, holding
 * the tracker's lock while adding it. buildRevenueJson copies the revenue, placement and custom
 * data from an ISAdQualityCustomMediationRevenue into a RevenueData flagged as custom. networkName
 * turns that object's mediation network enum into a decrypted name.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;
import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

public final class MediationRevenueReporter {

    public static final String TAG = StringFog.decrypt("", "");
    public boolean enabled;
    public final AdLoader revenueSink;

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public MediationRevenueReporter(AdLoader revenueSink) {
        this.revenueSink = revenueSink;
        RevenueListener listener = new RevenueListener(this, 0);
        ActivityTracker tracker = ActivityTracker.getInstance();
        // Locking the tracker serializes this add with any other block that synchronizes on the
        // same instance.
        synchronized (tracker) {
            tracker.listeners.add(listener);
        }
    }

    /**
     * Compares by identity; null or any unlisted enum value falls through to the empty-string
     * result.
     */
    public static String networkName( ISAdQualityMediationNetwork network) {
        if (network == ISAdQualityMediationNetwork.ADMOB) {
            return StringFog.decrypt("", "");
        } else if (network == ISAdQualityMediationNetwork.DT_FAIR_BID) {
            return StringFog.decrypt("", "");
        } else if (network == ISAdQualityMediationNetwork.HELIUM) {
            return StringFog.decrypt("", "");
        } else if (network == ISAdQualityMediationNetwork.LEVEL_PLAY) {
            return StringFog.decrypt("", "");
        } else if (network == ISAdQualityMediationNetwork.MAX) {
            return StringFog.decrypt("", "");
        } else if (network == ISAdQualityMediationNetwork.UNITY) {
            return StringFog.decrypt("", "");
        } else if (network == ISAdQualityMediationNetwork.SELF_MEDIATED) {
            return StringFog.decrypt("", "");
        } else if (network == ISAdQualityMediationNetwork.OTHER) {
            return StringFog.decrypt("", "");
        }
        return "";
    }

    public static JSONObject buildRevenueJson( MediationRevenueReporter reporter,  ISAdQualityCustomMediationRevenue network) {
        // Fails with NullPointerException when reporter is null, before any revenue is read.
        reporter.getClass();
        RevenueData revenue = new RevenueData();
        // The isCustom flag is set on every record built here.
        revenue.isCustom = true;
        revenue.revenue = network.getRevenue();
        revenue.mediationNetwork = MediationRevenueReporter.networkName(network.getMediationNetwork());
        revenue.placement = network.getPlacement();
        revenue.customData = network.getCustomData();
        return revenue.toJson();
    }
}
