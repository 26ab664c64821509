package jp.co.normelor.kabukichotower;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives a local push alarm with the extras notification_id and message, and hands the
 * message to NoticationService, which posts it.
 */
public class LocalNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, NoticationService.class);
        service.putExtra("message", intent.getStringExtra("message"));
        context.startService(service);
    }
}
