/*
 * One extractor that covers many MBridge SDK calls, choosing the call by the kind fixed at
 * construction. invoke casts element 0 of the argument list to the SDK type that call needs, such
 * as CampaignEx, RewardInfo, MBridgeIds or MBBannerView, and returns the SDK's value. Kind 1
 * instead installs a banner listener and returns null, and kind 15 returns the SDK object from the
 * factory. Any kind not in 0 to 24 falls through to the end screen URL lookup.
 */
package app.ads;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.RewardInfo;

import java.util.ArrayList;

public final class MBridgeFunctions implements ValueExtractor {
    /**
     * Selects the branch in invoke. Values 0 to 24 each have their own case; every other value,
     * including negatives, reads the end screen URL.
     */
    public final int kind;
    public final MBridgeHolder owner;

    public MBridgeFunctions(MBridgeHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Ignores both arguments and returns whatever MBridgeSDKFactory.getMBridgeSDK() gives.
     */
    private Object getSdk(ArrayList list, RequestContext context) {
        this.owner.getClass();
        return MBridgeSDKFactory.getMBridgeSDK();
    }

    @Override
    public Object invoke(ArrayList list, RequestContext context) {
        // Each case reads only the elements it needs. Kind 1 reads indexes 0 and 1, kind 15 reads
        // none, and all others read index 0. A list too short for the case throws
        // IndexOutOfBoundsException, and a wrong element type throws ClassCastException.
        switch(this.kind) {
            case 0:
                CampaignEx adTypeCampaign = (CampaignEx)list.get(0);
                // Every branch, getSdk included, calls owner.getClass(), so a null owner throws
                // NullPointerException before any SDK call.
                this.owner.getClass();
                return adTypeCampaign.getAdType();
            case 1:
                MBBannerView banner = (MBBannerView)list.get(0);
                // Kind 1 is the only case that changes SDK state: it sets the listener on the
                // banner and returns null.
                BannerAdListener bannerListener = (BannerAdListener)list.get(1);
                this.owner.getClass();
                banner.setBannerAdListener(bannerListener);
                return null;
            case 2:
                // Kinds 2, 3, 4 and 7 cast to CampaignEx but hold the result as Campaign. The
                // element must therefore be a CampaignEx, even though only a Campaign method is
                // called.
                Campaign idCampaign = (CampaignEx)list.get(0);
                this.owner.getClass();
                return idCampaign.getId();
            case 3:
                Campaign iconCampaign = (CampaignEx)list.get(0);
                this.owner.getClass();
                return iconCampaign.getIconUrl();
            case 4:
                Campaign imageCampaign = (CampaignEx)list.get(0);
                this.owner.getClass();
                return imageCampaign.getImageUrl();
            case 5:
                CampaignEx linkCampaign = (CampaignEx)list.get(0);
                this.owner.getClass();
                return linkCampaign.getLinkType();
            case 6:
                CampaignEx clickCampaign = (CampaignEx)list.get(0);
                this.owner.getClass();
                return clickCampaign.getClickURL();
            case 7:
                Campaign packageCampaign = (CampaignEx)list.get(0);
                this.owner.getClass();
                return packageCampaign.getPackageName();
            case 8:
                CampaignEx trackingCampaign = (CampaignEx)list.get(0);
                this.owner.getClass();
                return trackingCampaign.getNativeVideoTrackingString();
            case 9:
                // Kinds 9 to 11 expect a RewardInfo at index 0 rather than a campaign.
                RewardInfo amountInfo = (RewardInfo)list.get(0);
                this.owner.getClass();
                return amountInfo.getRewardAmount();
            case 10:
                RewardInfo nameInfo = (RewardInfo)list.get(0);
                this.owner.getClass();
                return nameInfo.getRewardName();
            case 11:
                RewardInfo completeInfo = (RewardInfo)list.get(0);
                this.owner.getClass();
                return completeInfo.isCompleteView();
            case 12:
                // Kinds 12 and 13 take an MBridgeIds at index 0. Kind 23 reads a placement id from
                // a CampaignEx instead.
                MBridgeIds unitIds = (MBridgeIds)list.get(0);
                this.owner.getClass();
                return unitIds.getUnitId();
            case 13:
                MBridgeIds placementIds = (MBridgeIds)list.get(0);
                this.owner.getClass();
                return placementIds.getPlacementId();
            case 14:
                CampaignEx htmlUrlCampaign = (CampaignEx)list.get(0);
                this.owner.getClass();
                return htmlUrlCampaign.getHtmlUrl();
            case 15:
                // The list and context are passed on, but getSdk uses neither.
                return this.getSdk(list, context);
            case 16:
                CampaignEx sourceCampaign = (CampaignEx)list.get(0);
                this.owner.getClass();
                return sourceCampaign.getPkgSource();
            case 17:
                CampaignEx bannerHtmlCampaign = (CampaignEx)list.get(0);
                this.owner.getClass();
                return bannerHtmlCampaign.getBannerHtml();
            case 18:
                CampaignEx adHtmlCampaign = (CampaignEx)list.get(0);
                this.owner.getClass();
                return adHtmlCampaign.getAdHtml();
            case 19:
                CampaignEx creativeCampaign = (CampaignEx)list.get(0);
                this.owner.getClass();
                return creativeCampaign.getCreativeId();
            case 20:
                CampaignEx videoCampaign = (CampaignEx)list.get(0);
                this.owner.getClass();
                return videoCampaign.getVideoUrlEncode();
            case 21:
                CampaignEx zipCampaign = (CampaignEx)list.get(0);
                this.owner.getClass();
                return zipCampaign.getAdZip();
            case 22:
                CampaignEx bannerUrlCampaign = (CampaignEx)list.get(0);
                this.owner.getClass();
                return bannerUrlCampaign.getBannerUrl();
            case 23:
                CampaignEx placementCampaign = (CampaignEx)list.get(0);
                this.owner.getClass();
                return placementCampaign.getPlacementId();
            case 24:
                CampaignEx unitCampaign = (CampaignEx)list.get(0);
                this.owner.getClass();
                return unitCampaign.getCampaignUnitId();
            default:
                CampaignEx endScreenCampaign = (CampaignEx)list.get(0);
                this.owner.getClass();
                return endScreenCampaign.getEndScreenUrl();
        }
    }
}
