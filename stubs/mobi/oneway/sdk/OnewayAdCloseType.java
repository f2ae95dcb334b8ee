// Stand-in for the OneWay ad SDK (the ad service is not rebuilt here): how an ad was closed.
package mobi.oneway.sdk;

public enum OnewayAdCloseType {
    COMPLETED,
    SKIPPED
}
