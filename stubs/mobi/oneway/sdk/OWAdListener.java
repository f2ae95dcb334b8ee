// Stand-in for the OneWay ad SDK (the ad service is not rebuilt here): the events that both kinds of
// ad send to their listener.
package mobi.oneway.sdk;

interface OWAdListener {
    void onAdReady();

    void onAdShow(String tag);

    void onAdClick(String tag);

    void onAdClose(String tag, OnewayAdCloseType closeType);

    void onSdkError(OnewaySdkError error, String message);
}
