/*
 * getSdk and networkName share the same five ids; the adapter made for an id is cached in sdks and
 * returned on every later call.
 */
package sdk;

import java.util.HashMap;

import ads.mediation.AdapterBase;
import ads.mediation.AnythinkInitializer;
import ads.mediation.BiddingTokenProvider;
import ads.mediation.EmptyBiddingAdapter;
import ads.mediation.FacebookBidAdapter;
import ads.mediation.TradPlusAdapter;

/**
 * The ad networks' SDKs by network id (4 AdMob, 6 Pangle, 11 Audience Network, 22 TradPlus,
 * 26 TopOn), each made on first use.
 */
public final class SdkRegistry {
    private static final HashMap<Integer, AdapterBase> sdks = new HashMap<>();

    private SdkRegistry() {
    }

    /**
     * Synchronized, so two threads asking for the same new id still get one shared adapter.
     */
    public static synchronized AdapterBase getSdk(int network) {
        AdapterBase sdk = sdks.get(network);
        if (sdk == null) {
            // Example: the first getSdk(22) makes a TradPlusAdapter and stores it, and the next
            // getSdk(22) returns that same object.
            switch (network) {
                case 4:
                    sdk = new EmptyBiddingAdapter();
                    break;
                case 6:
                    sdk = new BiddingTokenProvider();
                    break;
                case 11:
                    sdk = new FacebookBidAdapter();
                    break;
                case 22:
                    sdk = new TradPlusAdapter();
                    break;
                case 26:
                    sdk = new AnythinkInitializer();
                    break;
                default:
                    // Unknown ids return null and are not cached, so each such call goes through
                    // the switch again.
                    return null;
            }
            sdks.put(network, sdk);
        }
        return sdk;
    }

    public static String networkName(int network) {
        switch (network) {
            case 4:
                return "AdMob";
            case 6:
                return "Pangle";
            case 11:
                return "Audience Network";
            case 22:
                return "TradPlus";
            case 26:
                return "TopOn";
            default:
                // Unknown ids give an empty name rather than null.
                return "";
        }
    }
}
