// Stand-in for the OneWay ad SDK (the ad service is not rebuilt here): interstitial ads.
package mobi.oneway.sdk;

import android.app.Activity;

public final class OWInterstitialAd {
    private static final OWAd ad = new OWAd("interstitial");

    public static void init(OWInterstitialAdListener listener) {
        ad.init(listener);
    }

    public static void setListener(OWInterstitialAdListener listener) {
        ad.setListener(listener);
    }

    public static boolean isReady() {
        return ad.isReady();
    }

    public static void show(Activity activity) {
        ad.show(activity, false, null);
    }

    public static void show(Activity activity, boolean isFullScreen, String tag) {
        ad.show(activity, isFullScreen, tag);
    }
}
