/*
 * Runs the whole flow once and prints each result instead of asserting it: a toast from a
 * background thread, SDK setup with both ad kinds loaded, a rewarded and an interstitial ad shown
 * and closed as a player would, then committed metadata. Every step that queues work on the main
 * thread is followed by Game.idle, because its result only shows once the looper runs. The SDK's
 * debug lines and the messages Unity received are printed last, oldest first.
 */
package com.cydara.takoyaki;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.unity3d.com.toastmessage.MainActivity;

import com.unity3d.player.UnityPlayer;

import mobi.oneway.OneWaySdkPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: does what the Unity engine and a game script would, and prints what came back.
 * Run it with: mvn test -Dtest=PlayExample [-Dtoast=...] [-DpublishId=...] [-Dtag=...] [-Dmeta=...]
 */
@RunWith(RobolectricTestRunner.class)
public class PlayExample {
    @Test
    public void play() throws Exception {
        // Each input comes from a -D system property and falls back to the default shown, so the
        // example runs with no arguments.
        String toast = System.getProperty("toast", "Hello from Unity");
        String publishId = System.getProperty("publishId", "my-publish-id");
        String tag = System.getProperty("tag", "level-1");
        // Committed below; the tests expect each key to be stored as text in the "user"
        // preferences, so level 3 prints as "3".
        String meta = System.getProperty("meta", "{\"name\":\"Tako\",\"level\":3}");

        Activity activity = Game.start();
        System.out.println("started: " + activity.getClass().getName());

        Thread script = new Thread(() -> ((MainActivity) UnityPlayer.currentActivity).ToastMessage(toast));
        script.start();
        script.join();
        Game.idle();
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());

        OneWaySdkPlugin ads = OneWaySdkPlugin.instance();
        ads.configure(publishId);
        // Turned on before the ads load, so their loading is written to the SDK log that is
        // printed at the end.
        ads.debugLog(true);
        ads.initRewardedAd();
        ads.initInterstitialAd();
        // Loading is queued to the main thread, so the readiness printed next is only settled
        // after this idle.
        Game.idle();
        System.out.println("isConfigured: " + ads.isConfigured() + ", isSupported: " + ads.isSupported());
        System.out.println("rewarded ready: " + ads.isRewardedAdReady()
                + ", interstitial ready: " + ads.isInterstitialAdReady());

        ads.showRewardedAd(tag);
        Game.idle();
        // Closed with back, which cancels the dialog, so the rewarded ad closes as SKIPPED; the
        // interstitial below is dismissed and closes as COMPLETED.
        closeAdAsAPlayer(true);
        // true asks for a full-screen interstitial.
        ads.showInterstitialAd(true, tag);
        Game.idle();
        closeAdAsAPlayer(false);

        ads.commitMetaData(meta);
        Game.idle();
        System.out.println("user metadata: "
                + activity.getSharedPreferences("user", Context.MODE_PRIVATE).getAll());

        System.out.println("SDK debug log:");
        for (ShadowLog.LogItem line : ShadowLog.getLogsForTag("OnewaySdk")) {
            System.out.println("  " + line.msg);
        }
        System.out.println("Unity received:");
        for (String message : Game.unityMessages()) {
            System.out.println("  " + message);
        }
    }

    /** Taps the ad on show, then backs out of it or closes it; a dropped show leaves nothing to close. */
    private static void closeAdAsAPlayer(boolean back) {
        // With an empty publish ID the show is dropped, so the latest dialog is either none or an
        // earlier ad that is already closed; isShowing tells these cases apart from a live ad.
        Dialog ad = ShadowDialog.getLatestDialog();
        if (ad == null || !ad.isShowing()) {
            return;
        }
        Game.tapAd();
        if (back) {
            // Dialog.onBackPressed cancels a cancelable dialog, and cancelling also dismisses it,
            // so the close still follows.
            ad.onBackPressed();
        } else {
            ad.dismiss();
        }
        Game.idle();
    }
}
