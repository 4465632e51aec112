// Stand-in for the rewarded-video ad SDK that utils/CSJvideo shows: a plain dialog says it is an ad;
// closing it (its button, back or a tap outside) grants the reward once.
package rewardvideo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class RewardVideoAd {

    public static void show(Activity activity, final Runnable onRewarded) {
        new AlertDialog.Builder(activity)
                .setMessage("广告（替身）")
                .setPositiveButton("关闭", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        onRewarded.run();
                    }
                })
                .show();
    }
}
