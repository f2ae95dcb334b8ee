// Stand-in for the OneWay ad SDK (the ad service is not rebuilt here): rewarded ads.
package mobi.oneway.sdk;

import android.app.Activity;

public final class OWRewardedAd {
    private static final OWAd ad = new OWAd("rewarded");

    public static void init(OWRewardedAdListener listener) {
        ad.init(listener);
    }

    public static void setListener(OWRewardedAdListener listener) {
        ad.setListener(listener);
    }

    public static boolean isReady() {
        return ad.isReady();
    }

    public static void show(Activity activity) {
        ad.show(activity, false, null);
    }

    public static void show(Activity activity, String tag) {
        ad.show(activity, false, tag);
    }
}
