/*
 * Shows a one-off notification after a delay. setNoticationService sets an alarm that starts this
 * service with the message, onStartCommand reads the message and runs task on a new thread, and
 * task posts the notification and stops the service. Tapping the notification brings AppActivity
 * to the front.
 */
package jp.co.normelor.kabukichotower;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

public class NoticationService extends Service {
    private Service mcsService = null;
    private String mstrMsg = "";
    public NoticationService()
    {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Kept so the worker thread in task can build intents and notifications and stop the
        // service.
        mcsService = this;
    }

    public static void setNoticationService(Context csContext, int interval, String strMsg) {
        // サービスを呼び起こすインテントを作成
        Intent intent = new Intent(csContext.getApplicationContext(), NoticationService.class);
        // サービスに付加パラメータを設定
        intent.putExtra( "message", strMsg );

        // 上記で作ったインテントを設定してPendingIntentを作成
        intent.setType(strMsg);
        // The message is also the intent type, and type counts in PendingIntent matching. So
        // different messages get separate alarms, while a repeat of the same message replaces its
        // earlier alarm despite the shared request code 0.
        PendingIntent PIntent = PendingIntent.getService(csContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT );

        // アラームを作成(getSystemServiceでアラームマネージャーを取得)
        AlarmManager am = (AlarmManager)csContext.getSystemService(Context.ALARM_SERVICE);

        // アラームの設定(引数、タイプ、設定時刻、PendingIntent)
        // RTC_WAKEUP・・・端末を起動させアラームを実行するタイプ
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (interval * 1000L) , PIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // A sticky restart brings no intent and so no message.
        if( intent == null ){
            stopSelf();
            return START_NOT_STICKY;
        }
        // task reads mstrMsg from the field, so it must be set before the thread starts.
        mstrMsg = intent.getStringExtra( "message" );
        Thread thr = new Thread(null, task, "disp_Service");
        thr.start();

        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if( mcsService != null ){
            mcsService.stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private Runnable task = new Runnable() {
        @Override
        public void run(){
            Intent intent = new Intent(mcsService, AppActivity.class);
            // REORDER_TO_FRONT brings an existing AppActivity forward instead of stacking a new
            // copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            PendingIntent pendingIntent = PendingIntent.getActivity(mcsService, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(mcsService);
            builder.setContentTitle( mcsService.getString(R.string.app_name) );
            builder.setContentText( mstrMsg );
            builder.setSmallIcon( R.drawable.icon );
            builder.setTicker( mstrMsg );
            builder.setAutoCancel(true);
            builder.setContentIntent(pendingIntent);

            // 通知IDは任意
            NotificationManager manager = (NotificationManager)mcsService.getSystemService(NOTIFICATION_SERVICE);
            // The fixed id 1 means each new notification replaces the previous one rather than
            // stacking.
            manager.cancel(1);
            manager.notify(1, builder.build());

            if( mcsService != null ) mcsService.stopSelf();
        }
    };



}
