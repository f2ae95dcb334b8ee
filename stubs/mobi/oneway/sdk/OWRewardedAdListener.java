// Stand-in for the OneWay ad SDK (the ad service is not rebuilt here): a rewarded ad's listener.
package mobi.oneway.sdk;

public interface OWRewardedAdListener extends OWAdListener {
}
