/*
 * Checks that a scheduled local push fires through AlarmManager to LocalNotificationReceiver,
 * which starts NoticationService. The service must then post the message as notification 1 and
 * stop itself. Alarms are read and fired through Robolectric's AlarmManager shadow, and the
 * receiver runs when the main looper idles. The service is then built by hand from the intent the
 * app started.
 */
package jp.co.normelor.kabukichotower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

public class NoticationServiceTest extends LaunchedTest {
    AlarmManager alarmManager() {
        return (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
    }

    /** Runs the service that the app started last, as Android does, and waits for its thread. */
    Notification runStartedService() throws InterruptedException {
        // Robolectric records started services without running them, so the recorded intent is
        // taken and create plus one start command, with flags 0 and start id 1, are driven here.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<NoticationService> service = Robolectric.buildService(NoticationService.class, intent);
        service.create().startCommand(0, 1);
        // The service works on a thread named disp_Service, so each such live thread is joined
        // before the notification is read; a thread that has already ended is not listed.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("disp_Service")) {
                thread.join();
            }
        }
        // The service must call stopSelf once it has posted.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under id 1, which the service is expected to use.
        return shadowOf(manager).getNotification(1);
    }

    @Test
    public void localPushSetsAlarmThatPostsNotification() throws InterruptedException {
        long now = System.currentTimeMillis();
        // The delay is in seconds: 60 gives a trigger time 60000 ms after the call. That time is
        // bounded by clock readings taken before and after the call.
        AppActivity.setLocalPush("Come back", 60, 3);
        ScheduledAlarm alarm = shadowOf(alarmManager()).peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertTrue(alarm.triggerAtTime >= now + 60000 && alarm.triggerAtTime <= System.currentTimeMillis() + 60000);

        // Firing only sends the alarm's broadcast; idling the main looper lets the receiver run
        // and start the service.
        shadowOf(alarmManager()).fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = runStartedService();
        assertEquals("kabukichotower", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Come back", notification.tickerText);
        assertEquals(R.drawable.icon, notification.icon);
        // Masking checks that auto-cancel is set, whatever other flags the service adds.
        assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL);
        // Tapping the notification is expected to open AppActivity.
        assertEquals(AppActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void cancelRemovesOnlyAlarmWithTagAndReceiverPostsMessage() throws InterruptedException {
        AppActivity.setLocalPush("Soon", 60, 5);
        AppActivity.setLocalPush("Daily bonus", 120, 6);
        // Two alarms are set with 5 and 6 as the last argument. Cancelling 5 must leave exactly
        // one alarm, and that alarm must carry the second message, so cancel matches on that
        // argument, not on the message or the time.
        AppActivity.cancelAllLocalPush(5);
        List<ScheduledAlarm> alarms = shadowOf(alarmManager()).getScheduledAlarms();
        assertEquals(1, alarms.size());

        shadowOf(alarmManager()).fireAlarm(alarms.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Daily bonus", runStartedService().extras.getString(Notification.EXTRA_TEXT));
    }
}
