/*
 * Gives the Five ad SDK's name-to-class lookup, its version and a set of named functions.
 * findClass turns a name string into one of the SDK's classes. getSdkVersion reports the running
 * SDK version. createFunctions builds a new map on each call, where each name key holds a function
 * object bound to this adapter. The constants serve as both the lookup names and the map keys.
 */
package app.ads;

import com.five_corp.ad.AdActivity;
import com.five_corp.ad.CreativeType;
import com.five_corp.ad.FiveAd;
import com.five_corp.ad.FiveAdConfig;
import com.five_corp.ad.FiveAdCustomLayout;
import com.five_corp.ad.FiveAdFormat;
import com.five_corp.ad.FiveAdInterface;
import com.five_corp.ad.FiveAdInterstitial;
import com.five_corp.ad.FiveAdInterstitialEventListener;
import com.five_corp.ad.FiveAdListener;
import com.five_corp.ad.FiveAdLoadListener;
import com.five_corp.ad.FiveAdState;
import com.five_corp.ad.FiveAdVideoReward;
import com.five_corp.ad.FiveAdVideoRewardEventListener;
import com.five_corp.ad.FiveAdViewEventListener;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

public final class FiveAdAdapter extends Adapter {
    /**
     * Keys for createFunctions. Each is paired with exactly one function object constructed with
     * this adapter.
     */
    public static final String LISTENER_FUNCTION = StringFog.decrypt("", "");
    public static final String LOAD_LISTENER_FUNCTION = StringFog.decrypt("", "");
    public static final String VIEW_EVENT_LISTENER_FUNCTION = StringFog.decrypt("", "");
    public static final String INTERSTITIAL_EVENT_LISTENER_FUNCTION = StringFog.decrypt("", "");
    public static final String VIDEO_REWARD_EVENT_LISTENER_FUNCTION = StringFog.decrypt("", "");
    public static final String CUSTOM_LAYOUT_FUNCTION = StringFog.decrypt("", "");
    public static final String INTERSTITIAL_FUNCTION = StringFog.decrypt("", "");
    public static final String VIDEO_REWARD_FUNCTION = StringFog.decrypt("", "");
    public static final String STATE_FUNCTION = StringFog.decrypt("", "");
    public static final String CREATIVE_TYPE_FUNCTION = StringFog.decrypt("", "");
    public static final String CONFIG_FUNCTION = StringFog.decrypt("", "");
    /**
     * Names recognised by findClass. The custom-layout pair and the ad-activity pair each resolve
     * to a single class.
     */
    public static final String FIVE_AD = StringFog.decrypt("", "");
    public static final String CREATIVE_TYPE = StringFog.decrypt("", "");
    public static final String FIVE_AD_CONFIG = StringFog.decrypt("", "");
    public static final String FIVE_AD_CUSTOM_LAYOUT = StringFog.decrypt("", "");
    public static final String FIVE_AD_CUSTOM_LAYOUT_ALT = StringFog.decrypt("", "");
    public static final String FIVE_AD_FORMAT = StringFog.decrypt("", "");
    public static final String FIVE_AD_INTERFACE = StringFog.decrypt("", "");
    public static final String FIVE_AD_INTERSTITIAL = StringFog.decrypt("", "");
    public static final String FIVE_AD_LISTENER = StringFog.decrypt("", "");
    public static final String FIVE_AD_VIDEO_REWARD = StringFog.decrypt("", "");
    public static final String FIVE_AD_STATE = StringFog.decrypt("", "");
    public static final String FIVE_AD_LOAD_LISTENER = StringFog.decrypt("", "");
    public static final String FIVE_AD_VIEW_EVENT_LISTENER = StringFog.decrypt("", "");
    public static final String AD_ACTIVITY = StringFog.decrypt("", "");
    public static final String AD_ACTIVITY_ALT = StringFog.decrypt("", "");
    public static final String FIVE_AD_INTERSTITIAL_EVENT_LISTENER = StringFog.decrypt("", "");
    public static final String FIVE_AD_VIDEO_REWARD_EVENT_LISTENER = StringFog.decrypt("", "");

    /**
     * Resolves in two stages. The first switch matches the string's hashCode against fixed numbers
     * and then confirms with equals, giving an index. The second switch turns that index into a
     * class. Each case number must equal the hashCode of its constant's value. If a constant's
     * text changes and its case number does not, that name falls to the default and returns null.
     */
    @Override
    public final Class findClass(String str) {
        char c;
        switch (str.hashCode()) {
            case -1836618638:
                if (str.equals(AD_ACTIVITY)) {
                    c = 13;
                    break;
                }
                c = '\uFFFF';
                break;
            case -1782131271:
                if (str.equals(FIVE_AD_VIDEO_REWARD_EVENT_LISTENER)) {
                    c = 16;
                    break;
                }
                c = '\uFFFF';
                break;
            case -962125644:
                if (str.equals(FIVE_AD_VIEW_EVENT_LISTENER)) {
                    c = '\f';
                    break;
                }
                c = '\uFFFF';
                break;
            case -939888073:
                if (str.equals(FIVE_AD_CONFIG)) {
                    c = 2;
                    break;
                }
                c = '\uFFFF';
                break;
            case -853874964:
                if (str.equals(FIVE_AD_FORMAT)) {
                    c = 5;
                    break;
                }
                c = '\uFFFF';
                break;
            case -735613671:
                if (str.equals(AD_ACTIVITY_ALT)) {
                    c = 14;
                    break;
                }
                c = '\uFFFF';
                break;
            case -624329424:
                if (str.equals(FIVE_AD_CUSTOM_LAYOUT)) {
                    c = 3;
                    break;
                }
                c = '\uFFFF';
                break;
            case -295916403:
                if (str.equals(FIVE_AD_INTERSTITIAL_EVENT_LISTENER)) {
                    c = 15;
                    break;
                }
                c = '\uFFFF';
                break;
            case -189625759:
                if (str.equals(FIVE_AD_INTERSTITIAL)) {
                    c = 7;
                    break;
                }
                c = '\uFFFF';
                break;
            case -6611420:
                if (str.equals(FIVE_AD_INTERFACE)) {
                    c = 6;
                    break;
                }
                c = '\uFFFF';
                break;
            case 636996201:
                if (str.equals(FIVE_AD_LISTENER)) {
                    c = '\b';
                    break;
                }
                c = '\uFFFF';
                break;
            case 890103511:
                if (str.equals(FIVE_AD_CUSTOM_LAYOUT_ALT)) {
                    c = 4;
                    break;
                }
                c = '\uFFFF';
                break;
            case 1252059573:
                if (str.equals(FIVE_AD_VIDEO_REWARD)) {
                    c = '\t';
                    break;
                }
                c = '\uFFFF';
                break;
            case 1508614908:
                if (str.equals(FIVE_AD_STATE)) {
                    c = '\n';
                    break;
                }
                c = '\uFFFF';
                break;
            case 1835584239:
                if (str.equals(FIVE_AD_LOAD_LISTENER)) {
                    c = 11;
                    break;
                }
                c = '\uFFFF';
                break;
            case 1942443945:
                if (str.equals(CREATIVE_TYPE)) {
                    c = 1;
                    break;
                }
                c = '\uFFFF';
                break;
            case 2104624789:
                if (str.equals(FIVE_AD)) {
                    c = 0;
                    break;
                }
                c = '\uFFFF';
                break;
            default:
                c = '\uFFFF';
                break;
        }
        // Only indexes 0 to 16 are mapped. The sentinel and any unknown string reach the default.
        switch (c) {
            case 0:
                return FiveAd.class;
            case 1:
                return CreativeType.class;
            case 2:
                return FiveAdConfig.class;
            // Index 3 (FIVE_AD_CUSTOM_LAYOUT) and index 4 (FIVE_AD_CUSTOM_LAYOUT_ALT) both give
            // FiveAdCustomLayout.
            case 3:
            case 4:
                return FiveAdCustomLayout.class;
            case 5:
                return FiveAdFormat.class;
            case 6:
                return FiveAdInterface.class;
            case 7:
                return FiveAdInterstitial.class;
            case '\b':
                return FiveAdListener.class;
            case '\t':
                return FiveAdVideoReward.class;
            case '\n':
                return FiveAdState.class;
            case 11:
                return FiveAdLoadListener.class;
            case '\f':
                return FiveAdViewEventListener.class;
            // '\r' is 13, the index set for AD_ACTIVITY. It shares its result with 14, the index
            // for AD_ACTIVITY_ALT.
            case '\r':
            case 14:
                return AdActivity.class;
            case 15:
                return FiveAdInterstitialEventListener.class;
            case 16:
                return FiveAdVideoRewardEventListener.class;
            // Callers must handle null for any name not listed above.
            default:
                return null;
        }
    }

    @Override
    public final String getSdkVersion() {
        // Returns the version straight from the Five SDK's semantic-version call.
        return FiveAd.getSdkSemanticVersion();
    }

    @Override
    public final HashMap createFunctions() {
        HashMap hashMap = new HashMap();
        FiveAdListenerFunction listenerFunction = new FiveAdListenerFunction(this);
        hashMap.put(LISTENER_FUNCTION, listenerFunction);
        FiveAdLoadListenerFunction loadListenerFunction = new FiveAdLoadListenerFunction(this);
        hashMap.put(LOAD_LISTENER_FUNCTION, loadListenerFunction);
        FiveAdViewEventListenerFunction viewEventListenerFunction = new FiveAdViewEventListenerFunction(this);
        hashMap.put(VIEW_EVENT_LISTENER_FUNCTION, viewEventListenerFunction);
        FiveAdInterstitialEventListenerFunction interstitialEventListenerFunction =
                new FiveAdInterstitialEventListenerFunction(this);
        hashMap.put(INTERSTITIAL_EVENT_LISTENER_FUNCTION, interstitialEventListenerFunction);
        FiveAdVideoRewardEventListenerFunction videoRewardEventListenerFunction =
                new FiveAdVideoRewardEventListenerFunction(this);
        hashMap.put(VIDEO_REWARD_EVENT_LISTENER_FUNCTION, videoRewardEventListenerFunction);
        FiveAdCustomLayoutFunction customLayoutFunction = new FiveAdCustomLayoutFunction(this);
        hashMap.put(CUSTOM_LAYOUT_FUNCTION, customLayoutFunction);
        FiveAdInterstitialFunction interstitialFunction = new FiveAdInterstitialFunction(this);
        hashMap.put(INTERSTITIAL_FUNCTION, interstitialFunction);
        FiveAdVideoRewardFunction videoRewardFunction = new FiveAdVideoRewardFunction(this);
        hashMap.put(VIDEO_REWARD_FUNCTION, videoRewardFunction);
        FiveAdStateFunction stateFunction = new FiveAdStateFunction(this);
        hashMap.put(STATE_FUNCTION, stateFunction);
        FiveAdCreativeTypeFunction creativeTypeFunction = new FiveAdCreativeTypeFunction(this);
        hashMap.put(CREATIVE_TYPE_FUNCTION, creativeTypeFunction);
        FiveAdConfigFunction configFunction = new FiveAdConfigFunction(this);
        hashMap.put(CONFIG_FUNCTION, configFunction);
        return hashMap;
    }

    /**
     * Passes the name through to the Adapter base class.
     */
    public FiveAdAdapter(String str) {
        super(str);
    }
}
