// Stand-in for the OneWay ad SDK (the ad service is not rebuilt here): configuration and status.
package mobi.oneway.sdk;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

public final class OnewaySdk {
    private static String publishId = "";
    private static boolean debugMode;

    public static void configure(Activity activity, String publishId) {
        OnewaySdk.publishId = publishId == null ? "" : publishId;
        log("configure: publish ID \"" + OnewaySdk.publishId + "\"");
    }

    public static void setDebugMode(boolean debugMode) {
        OnewaySdk.debugMode = debugMode;
    }

    /** Configured while the publish ID given to configure is not empty. */
    public static boolean isConfigured() {
        return !publishId.isEmpty();
    }

    /** The stand-in runs on Android 4.1 (Jelly Bean) and later. */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    static void log(String message) {
        if (debugMode) {
            Log.d("OnewaySdk", message);
        }
    }
}
