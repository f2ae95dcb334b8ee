/*
 * Starts the app and checks that the launcher is MainActivity and that it is
 * UnityPlayer.currentActivity. It then calls ToastMessage from a background thread, as a script
 * would, and checks that each toast appears only after the main looper is idled, in call order.
 */
package com.cydara.takoyaki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.unity3d.com.toastmessage.MainActivity;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
    @Test
    public void launcherStartsMainActivityWhichToastsWhatAScriptSendsFromAnyThread() throws Exception {
        Activity activity = Game.start();
        assertEquals(MainActivity.class, activity.getClass());
        assertSame(activity, UnityPlayer.currentActivity);

        Thread script = new Thread(() -> ((MainActivity) UnityPlayer.currentActivity).ToastMessage("Takoyaki!"));
        script.start();
        script.join();
        // Zero after join: the toast was queued to the main thread, not shown on the calling one.
        assertEquals(0, ShadowToast.shownToastCount());
        Game.idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Takoyaki!", ShadowToast.getTextOfLatestToast());

        Thread twice = new Thread(() -> {
            ((MainActivity) activity).ToastMessage("first");
            ((MainActivity) activity).ToastMessage("second");
        });
        twice.start();
        twice.join();
        Game.idle();
        // Three counts the earlier toast plus both new ones; "second" being the latest shows that
        // they ran in call order.
        assertEquals(3, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("first"));
        assertEquals("second", ShadowToast.getTextOfLatestToast());
    }
}
