/*
 * One extractor covering many Unity Ads calls, with the call chosen by the kind given at
 * construction. Most kinds cast element 0 of the argument list to a Unity type, such as
 * DiagnosticEvent, AdObject, BannerView or UnityAdsLoadOptions, and return one of its values.
 * Kinds 0 and 4 read the game id from ClientProperties, and kind 5 returns the UnityAds listener.
 * Kind 6 maps a category name to a WebViewEventCategory. Any kind above 12 or below 0 sets a
 * banner listener and returns null.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsLoadOptions;
import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.core.properties.ClientProperties;
import com.unity3d.services.core.webview.WebViewEventCategory;

import gatewayprotocol.v1.DiagnosticEventRequestOuterClass;

import java.util.ArrayList;

public final class UnityAdsFunctions implements ValueExtractor {
    /**
     * Values 0 to 12 have their own case. Every other value, including negatives, runs the banner
     * listener setter in the default branch.
     */
    public final int kind;
    public final UnityAdsHolder owner;

    public UnityAdsFunctions(UnityAdsHolder owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * Ignores its arguments and returns UnityAds.getListener().
     */
    private Object getListener(ArrayList list, RequestContext context) {
        owner.getClass();
        return UnityAds.getListener();
    }

    @Override
    public Object invoke(ArrayList list, RequestContext context) {
        switch (kind) {
            case 0:
                this.owner.getClass();
                return ClientProperties.getGameId();
            case 1:
                // Kinds 1 and 2 expect a DiagnosticEvent at index 0 and return its placement id or
                // its string tag map.
                DiagnosticEventRequestOuterClass.DiagnosticEvent placementEvent = (DiagnosticEventRequestOuterClass.DiagnosticEvent)list.get(0);
                owner.getClass();
                return placementEvent.getPlacementId();
            case 2:
                DiagnosticEventRequestOuterClass.DiagnosticEvent taggedEvent = (DiagnosticEventRequestOuterClass.DiagnosticEvent)list.get(0);
                owner.getClass();
                return taggedEvent.getStringTagsMap();
            case 3:
                AdObject trackedAd = (AdObject)list.get(0);
                owner.getClass();
                // Kind 3 returns the tracking token converted with toByteArray, so the caller gets
                // raw bytes rather than the token object.
                return trackedAd.getTrackingToken().toByteArray();
            case 4:
                owner.getClass();
                // Kinds 0 and 4 do the same thing: both return ClientProperties.getGameId()
                // without reading the list.
                return ClientProperties.getGameId();
            case 5:
                return this.getListener(list, context);
            case 6:
                // index starts at 0 because the 1926303783 branch sets nothing on a match, and 0
                // maps to ADUNIT below.
                int index = 0;
                String name = (String)list.get(0);
                owner.getClass();
                lookup: {
                    // A two-step string switch: the hashCode picks a candidate and equals confirms
                    // it, since different strings can share a hash. A confirmed match leaves the
                    // labeled block with index set. An unknown hash or a failed equals falls out
                    // of the switch to the line that sets index to -1.
                    switch (name.hashCode()) {
                        case -276710660:
                            if (name.equals(StringFog.decrypt("", ""))) {
                                index = 1;
                                break lookup;
                            }
                            break;
                        case 63879010:
                            if (name.equals(StringFog.decrypt("", ""))) {
                                index = 4;
                                break lookup;
                            }
                            break;
                        case 1167718561:
                            if (name.equals(StringFog.decrypt("", ""))) {
                                index = 7;
                                break lookup;
                            }
                            break;
                        case 1813675631:
                            if (name.equals(StringFog.decrypt("", ""))) {
                                index = 2;
                                break lookup;
                            }
                            break;
                        case 1815350732:
                            if (name.equals(StringFog.decrypt("", ""))) {
                                index = 3;
                                break lookup;
                            }
                            break;
                        case 1926303783:
                            if (name.equals(StringFog.decrypt("", ""))) {
                                break lookup;
                            }
                            break;
                        case -1166291365:
                            if (name.equals(StringFog.decrypt("", ""))) {
                                index = 6;
                                break lookup;
                            }
                            break;
                        case -1810696374:
                            if (name.equals(StringFog.decrypt("", ""))) {
                                index = 8;
                                break lookup;
                            }
                            break;
                        case -54373961:
                            if (name.equals(StringFog.decrypt("", ""))) {
                                index = 5;
                                break lookup;
                            }
                    }

                    // Reached only when no name matched. -1 matches no case below, so category
                    // stays null and null is returned.
                    index = -1;
                }

                WebViewEventCategory category = null;
                // Turns the index into the enum constant. For example, a name with hash 63879010
                // that passes its equals check gets index 4 and returns CACHE.
                switch (index) {
                    case 0:
                        category = WebViewEventCategory.ADUNIT;
                        break;
                    case 1:
                        category = WebViewEventCategory.VIDEOPLAYER;
                        break;
                    case 2:
                        category = WebViewEventCategory.REQUEST;
                        break;
                    case 3:
                        category = WebViewEventCategory.RESOLVE;
                        break;
                    case 4:
                        category = WebViewEventCategory.CACHE;
                        break;
                    case 5:
                        category = WebViewEventCategory.CONNECTIVITY;
                        break;
                    case 6:
                        category = WebViewEventCategory.STORAGE;
                        break;
                    case 7:
                        category = WebViewEventCategory.BROADCAST;
                        break;
                    case 8:
                        category = WebViewEventCategory.LIFECYCLE;
                }

                return category;
            case 7:
                // Kinds 7 and 8 read from a BannerView at index 0. Kinds 9 to 12 read from
                // UnityAdsLoadOptions or an AdObject.
                BannerView listenerBanner = (BannerView)list.get(0);
                owner.getClass();
                return listenerBanner.getListener();
            case 8:
                BannerView placementBanner = (BannerView)list.get(0);
                owner.getClass();
                return placementBanner.getPlacementId();
            case 9:
                UnityAdsLoadOptions loadOptions = (UnityAdsLoadOptions)list.get(0);
                owner.getClass();
                return loadOptions.getData();
            case 10:
                AdObject loadedAd = (AdObject)list.get(0);
                owner.getClass();
                return loadedAd.getLoadOptions();
            case 11:
                AdObject placementAd = (AdObject)list.get(0);
                owner.getClass();
                return placementAd.getPlacementId();
            case 12:
                AdObject opportunityAd = (AdObject)list.get(0);
                owner.getClass();
                return opportunityAd.getOpportunityId();
            default:
                // The default branch is the only one that changes state. It needs the BannerView
                // at index 0 and the IListener at index 1.
                BannerView banner = (BannerView)list.get(0);
                BannerView.IListener bannerListener = (BannerView.IListener)list.get(1);
                owner.getClass();
                banner.setListener(bannerListener);
                return null;
        }
    }
}
