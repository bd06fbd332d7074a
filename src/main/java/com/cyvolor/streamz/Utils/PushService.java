/*
 * Turns each incoming push message into a system notification. onMessageReceived copies the
 * data-payload keys title, body, activity, imgUrl, slug and url into instance fields, then
 * showNotification reads those fields to pick a tap target, build the notification (on a
 * high-importance channel from Android O on) and post it. A notification id kept in private
 * preferences under notId is read, advanced and written back on every post, so separate messages
 * don't replace each other. Any exception raised while handling a message is printed and dropped.
 */
package com.cyvolor.streamz.Utils;

import androidx.core.app.NotificationCompat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import util.ViewBinder;

import com.cyvolor.streamz.Activates.Splash;
import com.cyvolor.streamz.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;

public class PushService extends FirebaseMessagingService {

    /**
     * Static, but reloaded from preferences at the start of each showNotification, so the stored
     * value, not this field, carries the counter across process restarts.
     */
    public static int notificationId = 1;
    /**
     * Overwritten for each message; a key missing from the data payload leaves its field null, not
     * empty.
     */
    public String title = "", body = "";
    public String activity = "";
    public String imgUrl = "";
    public String slug = "";
    public String url = "";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            title = remoteMessage.getData().get("title");
            body = remoteMessage.getData().get("body");
            activity = remoteMessage.getData().get("activity");
            imgUrl = remoteMessage.getData().get("imgUrl");
            slug = remoteMessage.getData().get("slug");
            url = remoteMessage.getData().get("url");
            // The messaging library calls onMessageReceived off the main thread, which is what
            // lets the blocking image download below run here.
            showNotification();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewToken(String token) {

    }

    public final void showNotification() {
        SharedPreferences preferences = getSharedPreferences("PREFERNCE", Context.MODE_PRIVATE);
        notificationId = preferences.getInt("notId", 1);
        Intent intent;
        // Player opens Splash with baseUrl plus slug as its data URI, openUrl hands the raw url to
        // any app that can view it, and any other or missing activity opens Splash with no data;
        // e.g. slug "abc" gives baseUrl followed by abc.
        if(activity != null && activity.equals("Player")){
            intent = new Intent(this, Splash.class);
            intent.setData(Uri.parse(ViewBinder.baseUrl+slug));
        } else if(activity != null && activity.equals("openUrl")){
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
        }else {
            intent = new Intent(this, Splash.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The request code is the stored id before the increment below, so it is one less than the
        // id passed to notify; FLAG_ONE_SHOT lets the intent fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder notificationBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)  {
            // Re-creating the existing channel with id 1 for every message leaves any settings the
            // user has changed in place.
            String channelID = "1";
            NotificationChannel channel = new NotificationChannel(channelID, "Nika TV Plus", NotificationManager.IMPORTANCE_HIGH);
            Objects.requireNonNull(notificationManager).createNotificationChannel(channel);
            notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), channel.getId());
        } else {
            notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), (String) null);
        }
        // A null or empty imgUrl takes the text-only branch, which uses an expandable body text
        // instead.
        if (imgUrl != null && !imgUrl.equals("")) {
            notificationBuilder.setSmallIcon(R.drawable.ic_stat_notification);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(body);
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            // Download the image given in the message; stays null on failure
            Bitmap bitmap = null;
            try {
                URL imageUrl = new URL(imgUrl);
                HttpURLConnection connection = (HttpURLConnection) imageUrl
                        .openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(input);
                input.close();
                connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the download failed, bitmap is null and the expanded view shows no picture, but
            // the notification is still posted.
            bigPictureStyle.bigPicture(bitmap);
            notificationBuilder.setStyle(bigPictureStyle);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setSound(defaultSoundUri);
            notificationBuilder.setContentIntent(pendingIntent);
        }else{
            notificationBuilder.setSmallIcon(R.drawable.ic_stat_notification);
            notificationBuilder.setContentTitle(title);
            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            bigText.bigText(body);
            notificationBuilder.setStyle(bigText);
            notificationBuilder.setContentText(body);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setSound(defaultSoundUri);
            notificationBuilder.setContentIntent(pendingIntent);
        }

        // Wraps before overflow: once the id passes 2^30 it resets to 0, and the increment makes
        // the next id 1.
        if (notificationId > 1073741824) {
            notificationId = 0;
        }
        notificationId++;
        Objects.requireNonNull(notificationManager).notify(notificationId, notificationBuilder.build());
        SharedPreferences pref = getSharedPreferences("PREFERNCE", Context.MODE_PRIVATE);
        // apply writes in the background; e.g. a stored 5 yields request code 5 and notify id 6,
        // then 6 is saved for the next message.
        pref.edit().putInt("notId", notificationId).apply();
    }
}
