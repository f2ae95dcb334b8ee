// Stand-in for the OneWay ad SDK (the ad service is not rebuilt here): one kind of ad, the code that
// both rewarded and interstitial ads run. An ad is a plain dialog with one solid-colour view.
package mobi.oneway.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

final class OWAd {
    private final String kind;
    private OWAdListener listener;
    private boolean ready;

    OWAd(String kind) {
        this.kind = kind;
    }

    void init(OWAdListener listener) {
        this.listener = listener;
        load();
    }

    void setListener(OWAdListener listener) {
        this.listener = listener;
    }

    boolean isReady() {
        return ready;
    }

    /** Loads the next ad on the main thread's queue, after the task that asked for it. */
    private void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = OnewaySdk.isConfigured();
                if (ready) {
                    OnewaySdk.log(kind + " ad ready");
                    listener.onAdReady();
                } else {
                    OnewaySdk.log(kind + " ad not loaded: not configured");
                    listener.onSdkError(OnewaySdkError.NOT_CONFIGURED, "configure the SDK with a publish ID first");
                }
            }
        });
    }

    void show(Activity activity, boolean isFullScreen, final String tag) {
        ready = false;
        Dialog dialog = isFullScreen
                ? new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                : new Dialog(activity);
        View ad = new View(activity);
        ad.setBackgroundColor(Color.rgb(255, 140, 0));
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnewaySdk.log(kind + " ad clicked");
                listener.onAdClick(tag);
            }
        });
        dialog.setContentView(ad);
        final boolean[] skipped = {false};
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                skipped[0] = true;
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                OnewayAdCloseType closeType = skipped[0] ? OnewayAdCloseType.SKIPPED : OnewayAdCloseType.COMPLETED;
                OnewaySdk.log(kind + " ad closed: " + closeType);
                listener.onAdClose(tag, closeType);
                load();
            }
        });
        dialog.show();
        OnewaySdk.log(kind + " ad shown");
        listener.onAdShow(tag);
    }
}
