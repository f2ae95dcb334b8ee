/*
 * Drives the app the way the engine would under Robolectric: start resolves the launcher activity
 * and starts it fully, and the other helpers act on what it leaves behind. Work sent to the main
 * thread, such as toasts and ad events, stays queued until idle drains the main looper, so callers
 * idle before they check results; tapAd idles on its own after its click. Messages meant for Unity
 * objects are read back from the log under the tag "Unity", in the order they were logged.
 */
package com.cydara.takoyaki;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Does the Unity engine's part in tests and the example: starts the game and reads what Unity gets. */
public final class Game {
    /** Starts the activity that the package manager resolves as the app's launcher. */
    public static Activity start() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // Null when no launcher activity resolves for the package, and then the next line throws
        // NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage("com.cydara.takoyaki");
        Class<? extends Activity> activity =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, post-create, resume and visible, so its
        // onCreate work is done when this returns.
        return Robolectric.buildActivity(activity, launch).setup().get();
    }

    /** Runs what is queued on the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the ad that is on show, as a player would. */
    public static void tapAd() {
        // Throws NullPointerException when no dialog has been shown; child 0 is the single view
        // the ad set as its content, so the click reaches that view's click listener.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        content.getChildAt(0).performClick();
        idle();
    }

    /** The messages that Unity objects received, oldest first, as "object.method: message". */
    public static List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }
}
