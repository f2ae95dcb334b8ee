// Stand-in for the OneWay ad SDK (the ad service is not rebuilt here): an interstitial ad's listener.
package mobi.oneway.sdk;

public interface OWInterstitialAdListener extends OWAdListener {
}
