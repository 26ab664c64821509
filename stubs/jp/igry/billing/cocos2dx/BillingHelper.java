package jp.igry.billing.cocos2dx;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the Igry billing helper. There is no store here, so it answers unpaid: it started
 * no purchase, so it handles no activity result.
 */
public class BillingHelper {
    private static final String TAG = "BillingHelper";

    public static void bind(Activity activity, String publicKey) {
        Log.d(TAG, "bind " + activity + " " + publicKey);
    }

    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "handleActivityResult " + requestCode + " " + resultCode);
        return false;
    }

    public static void unbind() {
        Log.d(TAG, "unbind");
    }
}
