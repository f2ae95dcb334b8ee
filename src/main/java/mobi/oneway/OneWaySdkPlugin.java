/*
 * Bridges a Unity game to the OneWay ad SDK for rewarded and interstitial ads. Unity calls the
 * public methods on the shared instance. The configure, init and show methods post their work to
 * the UI thread of the current activity, while the readiness and state queries run on the caller's
 * thread. The listeners installed by the two init methods turn SDK callbacks into UnitySendMessage
 * events for the OneWaySDK object, with plain tags or small JSON strings as payloads. The show
 * methods display an ad only when the SDK reports one ready, and the listeners exist only after
 * the matching init method has run.
 */
package mobi.oneway;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.Iterator;

import mobi.oneway.sdk.OWInterstitialAd;
import mobi.oneway.sdk.OWInterstitialAdListener;
import mobi.oneway.sdk.OWRewardedAd;
import mobi.oneway.sdk.OWRewardedAdListener;
import mobi.oneway.sdk.OnewayAdCloseType;
import mobi.oneway.sdk.OnewaySdk;
import mobi.oneway.sdk.OnewaySdkError;
import mobi.oneway.sdk.data.MetaData;

import org.json.JSONException;
import org.json.JSONObject;

public class OneWaySdkPlugin {
    /**
     * Name of the Unity GameObject that receives every event; the logging in this class also uses
     * it as the Android log tag.
     */
    protected static final String MANAGER_NAME = "OneWaySDK";
    protected static final String TAG = "OneWayAds";
    private static OneWaySdkPlugin _instance;
    /**
     * Fallback activity, read only when getting UnityPlayer.currentActivity throws; nothing in
     * this class assigns it.
     */
    public Activity _activity;

    /**
     * Creates the instance lazily on the first call and returns that same object on every later
     * call.
     */
    public static OneWaySdkPlugin instance () {
        if (_instance == null) {
            _instance = new OneWaySdkPlugin();
        }

        return  _instance;
    }

    /**
     * Resolves the activity used both for UI-thread posting and for showing ads; a null
     * currentActivity is returned as is, because only an exception switches to _activity.
     */
    private Activity getActivity () {
        Activity activity;

        try {
            activity = UnityPlayer.currentActivity;
        } catch (Exception e) {
            Log.i(MANAGER_NAME, "error getting currentActivity: " + e.getMessage());
            activity = _activity;
        }

        return activity;
    }

    /**
     * Delivers one event to the Unity object named by MANAGER_NAME; a null message becomes an
     * empty string, so the ready events arrive with an empty payload.
     */
    private void UnitySendMessage (String eventName, String message) {
        if (message == null)
            message = "";

        // If the bridge call throws, the event is only logged, and Unity never receives it.
        try {
            UnityPlayer.UnitySendMessage(MANAGER_NAME, eventName, message);
        } catch (Exception e) {
            Log.i(MANAGER_NAME, "UnitySendMessage: " + MANAGER_NAME + ", " + eventName + ", " + message);
        }
    }

    /**
     * Posts work to the UI thread and logs any exception it throws instead of letting it escape;
     * the show methods and commitMetaData use this guard, while configure, debugLog and both init
     * methods post without it.
     */
    private void runSafelyOnUiThread (final Runnable runnable) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (Exception e) {
                    Log.e(MANAGER_NAME, "Exception running command on UI thread: " + e.getMessage());
                }
            }
        });
    }

    @SuppressLint("DefaultLocale")
    public void configure(final String publishID) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The activity is resolved again when the runnable executes on the UI thread, not
                // at the moment configure was called.
                OnewaySdk.configure(getActivity(), publishID);
            }
        });
    }

    public void debugLog (final boolean isDebugLog) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OnewaySdk.setDebugMode(isDebugLog);
            }
        });
    }

    /**
     * Queried synchronously on the caller's thread, so a configure call still queued on the UI
     * thread may not be reflected yet.
     */
    public boolean isConfigured () {
        return OnewaySdk.isConfigured();
    }

    public boolean isSupported () {
        return OnewaySdk.isSupported();
    }

    public void initRewardedAd() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Initialization and listener registration happen in the same UI-thread step, with
                // init first.
                OWRewardedAd.init(null);

                OWRewardedAd.setListener(new OWRewardedAdListener() {
                    @Override
                    public void onAdReady() {
                        UnitySendMessage("onRewardedAdReady", null);
                    }

                    @Override
                    public void onAdShow(String tag) {
                        UnitySendMessage("onRewardedAdShow", tag);
                    }

                    @Override
                    public void onAdClick(String tag) {
                        UnitySendMessage("onRewardedAdClick", tag);
                    }

                    @Override
                    public void onAdClose(String tag, OnewayAdCloseType onewayVideoCloseType) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("tag", tag);
                            jsonObject.put("state", onewayVideoCloseType);
                        } catch (Exception e) {
                            Log.i(MANAGER_NAME, "onAdFinish jsonObjectError");
                        }
                        UnitySendMessage("onRewardedAdClose", jsonObject.toString());
                    }

                    @Override
                    public void onSdkError(OnewaySdkError onewaySdkError, String message) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("error", onewaySdkError);
                            jsonObject.put("message", message);
                        } catch (Exception e) {
                            Log.i(MANAGER_NAME, "onSdkError jsonObjectError");
                        }
                        UnitySendMessage("onOneWaySDKDidError", jsonObject.toString());
                    }
                });
            }
        });
    }

    public boolean isRewardedAdReady () {
        return OWRewardedAd.isReady();
    }

    public void showRewardedAd() {
        runSafelyOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Readiness is checked when the runnable runs, not at call time; if no ad is
                // ready, the request is dropped and no event reaches Unity.
                if (OWRewardedAd.isReady()) {
                    OWRewardedAd.show(getActivity());
                }
            }
        });
    }

    /**
     * Same as the no-argument overload, but hands the SDK a tag along with the activity.
     */
    public void showRewardedAd(final String tag) {
        runSafelyOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (OWRewardedAd.isReady()) {
                    OWRewardedAd.show(getActivity(), tag);
                }
            }
        });
    }

    public void initInterstitialAd() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OWInterstitialAd.init(null);

                // Mirrors the rewarded listener with interstitial event names; only the error
                // event name is shared between the two.
                OWInterstitialAd.setListener(new OWInterstitialAdListener() {
                    @Override
                    public void onAdReady() {
                        UnitySendMessage("onInterstitialAdReady", null);
                    }

                    @Override
                    public void onAdShow(String tag) {
                        UnitySendMessage("onInterstitialAdShow", tag);
                    }

                    @Override
                    public void onAdClick(String tag) {
                        UnitySendMessage("onInterstitialAdClick", tag);
                    }

                    @Override
                    public void onAdClose(String tag, OnewayAdCloseType onewayVideoCloseType) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("tag", tag);
                            jsonObject.put("state", onewayVideoCloseType);
                        } catch (Exception e) {
                            Log.i(MANAGER_NAME, "onAdFinish jsonObjectError");
                        }
                        UnitySendMessage("onInterstitialAdClose", jsonObject.toString());
                    }

                    @Override
                    public void onSdkError(OnewaySdkError onewaySdkError, String message) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("error", onewaySdkError);
                            jsonObject.put("message", message);
                        } catch (Exception e) {
                            Log.i(MANAGER_NAME, "onSdkError jsonObjectError");
                        }
                        UnitySendMessage("onOneWaySDKDidError", jsonObject.toString());
                    }
                });
            }
        });
    }

    public boolean isInterstitialAdReady() {
        return OWInterstitialAd.isReady();
    }

    public void showInterstitialAd() {
        runSafelyOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (OWInterstitialAd.isReady()) {
                    OWInterstitialAd.show(getActivity());
                }
            }
        });
    }

    /**
     * Passes isFullScreen and tag straight to the SDK; like the other show methods, this does
     * nothing when no ad is ready.
     */
    public void showInterstitialAd(final boolean isFullScreen, final String tag) {
        runSafelyOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (OWInterstitialAd.isReady()) {
                    OWInterstitialAd.show(getActivity(), isFullScreen, tag);
                }
            }
        });
    }

    /**
     * Expects a JSON object string. For example, {"age":30,"vip":true} stores age="30" and
     * vip="true" in the user category, because getString converts each value to text.
     */
    public void commitMetaData(final String metaData) {
        runSafelyOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null argument becomes the text "null", which does not parse as a JSON object,
                // so the catch path runs.
                String metaDataString = String.valueOf(metaData);
                MetaData userData = new MetaData(getActivity().getApplicationContext());
                userData.setCategory("user");
                try {
                    JSONObject myJsonObject = new JSONObject(metaDataString);
                    Iterator<String> sIterator = myJsonObject.keys();
                    while (sIterator.hasNext()) {
                        String key = sIterator.next();
                        String value = myJsonObject.getString(key);
                        userData.set(key, value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Commit runs even after a JSON failure, so bad input commits an empty or partial
                // user category.
                userData.commit();
            }
        });
    }
}
