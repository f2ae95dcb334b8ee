// Stand-in for the Unity engine's UnityPlayer (the engine is not rebuilt here): it holds the current
// activity and logs each message that the Java side sends to a Unity object.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        // This stub only logs; Unity's engine instead calls the named method on the named
        // GameObject.
        Log.i("Unity", gameObject + "." + methodName + ": " + message);
    }
}
