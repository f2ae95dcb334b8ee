/*
 * Checks the OneWaySdkPlugin facade against the Unity messages and the Android state it leaves
 * behind: configuration status and logging, the event sequence of each ad kind through load, show,
 * click and close, and how metadata is stored. Each test starts the game and takes the shared
 * plugin instance first. Calls queue work on the main looper, so every check follows Game.idle.
 * Event order is checked by comparing Game.unityMessages with the full expected list.
 */
package mobi.oneway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.WindowManager;

import com.cydara.takoyaki.Game;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OneWaySdkPluginTest {
    /**
     * The exact message Unity gets when an ad load finds no publish ID: object OneWaySDK, method
     * onOneWaySDKDidError, and a JSON body that names the error.
     */
    private static final String NOT_CONFIGURED = "OneWaySDK.onOneWaySDKDidError: "
            + "{\"error\":\"NOT_CONFIGURED\",\"message\":\"configure the SDK with a publish ID first\"}";

    private OneWaySdkPlugin ads;

    @Before
    public void startGame() throws Exception {
        Game.start();
        ads = OneWaySdkPlugin.instance();
    }

    @Test
    public void configureSetsTheStatusAndDebugLogSwitchesTheSdkLog() {
        ads.configure("pub-1");
        Game.idle();
        assertTrue(ads.isConfigured());
        // An empty publish ID counts as not configured, while isSupported holds either way.
        ads.configure("");
        Game.idle();
        assertFalse(ads.isConfigured());
        assertTrue(ads.isSupported());

        ads.debugLog(true);
        ads.configure("pub-1");
        Game.idle();
        // Lines logged so far with logging on; configure writes at least one.
        int logged = ShadowLog.getLogsForTag("OnewaySdk").size();
        assertNotEquals(0, logged);
        ads.debugLog(false);
        ads.configure("pub-2");
        Game.idle();
        // Unchanged although configure ran again, so debugLog(false) silences the SDK log.
        assertEquals(logged, ShadowLog.getLogsForTag("OnewaySdk").size());
    }

    @Test
    public void rewardedAdSendsEachEventToUnityAndDropsAShowWhileNotReady() {
        // Unconfigured load: one NOT_CONFIGURED error reaches Unity and the ad stays not ready.
        ads.configure("");
        ads.initRewardedAd();
        Game.idle();
        assertFalse(ads.isRewardedAdReady());
        ads.showRewardedAd("level-1");
        Game.idle();
        // The show made while not ready was dropped, so no dialog exists at all.
        assertNull(ShadowDialog.getLatestDialog());

        ads.configure("pub-1");
        ads.initRewardedAd();
        Game.idle();
        assertTrue(ads.isRewardedAdReady());
        ads.showRewardedAd("level-1");
        Game.idle();
        // Showing uses up the loaded ad; readiness returns only with the reload that follows its
        // close.
        assertFalse(ads.isRewardedAdReady());
        Game.tapAd();
        // Cancelling, unlike a plain dismiss, closes the ad as SKIPPED, and the close starts a
        // reload whose result is the final onRewardedAdReady.
        ShadowDialog.getLatestDialog().cancel();
        Game.idle();

        // Ready messages carry an empty body; the tag passed to show comes back in the show, click
        // and close messages.
        assertEquals(List.of(NOT_CONFIGURED,
                "OneWaySDK.onRewardedAdReady: ",
                "OneWaySDK.onRewardedAdShow: level-1",
                "OneWaySDK.onRewardedAdClick: level-1",
                "OneWaySDK.onRewardedAdClose: {\"tag\":\"level-1\",\"state\":\"SKIPPED\"}",
                "OneWaySDK.onRewardedAdReady: "), Game.unityMessages());
    }

    @Test
    public void interstitialAdShowsFullScreenWhenAskedAndCompletesWhenClosed() {
        ads.configure("");
        ads.initInterstitialAd();
        Game.idle();
        ads.showInterstitialAd(true, "pause");
        Game.idle();
        assertNull(ShadowDialog.getLatestDialog());

        ads.configure("pub-1");
        ads.initInterstitialAd();
        Game.idle();
        assertTrue(ads.isInterstitialAdReady());
        ads.showInterstitialAd(true, "pause");
        Game.idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        // The full-screen request shows up in the dialog window's flags.
        assertNotEquals(0, ad.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Game.tapAd();
        // Dismissed without cancelling, so the close is COMPLETED.
        ad.dismiss();
        Game.idle();
        // No isReady check is needed, since the idle above ran the reload queued by the close.
        // With no tag, the show message has an empty body and the close JSON has no tag field.
        ads.showInterstitialAd();
        Game.idle();
        ShadowDialog.getLatestDialog().dismiss();
        Game.idle();

        assertEquals(List.of(NOT_CONFIGURED,
                "OneWaySDK.onInterstitialAdReady: ",
                "OneWaySDK.onInterstitialAdShow: pause",
                "OneWaySDK.onInterstitialAdClick: pause",
                "OneWaySDK.onInterstitialAdClose: {\"tag\":\"pause\",\"state\":\"COMPLETED\"}",
                "OneWaySDK.onInterstitialAdReady: ",
                "OneWaySDK.onInterstitialAdShow: ",
                "OneWaySDK.onInterstitialAdClose: {\"state\":\"COMPLETED\"}",
                "OneWaySDK.onInterstitialAdReady: "), Game.unityMessages());
    }

    @Test
    public void metadataCommitsEachKeyAsTextAndNothingForTextThatIsNotJson() {
        ads.commitMetaData("{\"name\":\"Tako\",\"level\":3}");
        // Text that is not JSON commits nothing, so only the two keys from the first call are
        // stored.
        ads.commitMetaData("not json");
        Game.idle();

        SharedPreferences user = RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        assertEquals(2, user.getAll().size());
        assertEquals("Tako", user.getString("name", null));
        // The number 3 is stored as the text "3" and is read back with getString.
        assertEquals("3", user.getString("level", null));
    }
}
