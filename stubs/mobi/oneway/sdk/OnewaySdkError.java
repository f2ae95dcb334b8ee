// Stand-in for the OneWay ad SDK (the ad service is not rebuilt here): the one error it reports.
package mobi.oneway.sdk;

public enum OnewaySdkError {
    NOT_CONFIGURED
}
