/*
 * Checks that a Player push message makes PushService post a notification: the service is built by
 * Robolectric and given the message directly, then the notification is read back from the
 * NotificationManager's shadow along with the intent its tap would send.
 */
package com.cyvolor.streamz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyvolor.streamz.Activates.Splash;
import com.cyvolor.streamz.Utils.PushService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import util.ViewBinder;

/** A push message becomes a notification whose tap opens Splash with its deep link. */
public class PushTest extends AppTestBase {

    @Test
    public void playerMessageNotifiesWithTheChannelLink() {
        Bundle data = new Bundle();
        data.putString("title", "Live now");
        data.putString("body", "News 24 is on");
        data.putString("activity", "Player");
        data.putString("slug", "news-24");
        // The Bundle becomes the message's payload, so onMessageReceived runs without any Firebase
        // delivery.
        Robolectric.buildService(PushService.class).create().get().onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) App.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first recorded notification, so this message's notification must be the first
        // one posted in the test.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Live now", shadowOf(notification).getContentTitle().toString());
        // The saved intent is the one the PendingIntent wraps, so where a tap goes is checked
        // without sending it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Splash.class.getName(), tap.getComponent().getClassName());
        // With slug news-24 the link is baseUrl followed directly by news-24; no separator is
        // added between them.
        assertEquals(ViewBinder.baseUrl + "news-24", tap.getDataString());
    }
}
