package callbacks;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;

import util.ViewBinder;

import com.bumptech.glide.Glide;
import com.cyvolor.streamz.Activates.MainActivity;
import com.cyvolor.streamz.App;
import com.cyvolor.streamz.R;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MainMenuItemHandler implements NavigationView.OnNavigationItemSelectedListener,
        SynchronizationGuard.CriticalSection, ListenerSet.Event,
        ListenerSet.IterationFinishedEvent, Continuation {

    /**
     * Picks the branch in invoke(Object) and execute; the other methods ignore it.
     */
    public final int type;
    public final Object target;
    /**
     * Its class depends on the use: a URL string for the menu, event data for invoke, a Date for
     * then, and a TransportContext, Iterable or Map for execute.
     */
    public final Object value;

    public MainMenuItemHandler(Object target, Object value, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        MainActivity activity = (MainActivity) target;
        // Cast up front, so value must be a String or null even for items that never open a URL.
        String url = (String) value;
        if (item.getItemId() == R.id.privacy_btn) {
            Dialog dialog = new Dialog(activity);
            View view = activity.getLayoutInflater().inflate(R.layout.privacy_policy, null, false);
            // id reported if a required view is missing from the layout
            int missingId = R.id.privacybtn;
            // missingId tracks the last lookup: it starts at privacybtn and moves to webView once
            // the button is found, so the exception names whichever view was missing.
            Button privacyButton = (Button) ViewBinder.findChildViewById(view, R.id.privacybtn);
            if (privacyButton != null) {
                missingId = R.id.webView;
                WebView webView = (WebView) ViewBinder.findChildViewById(view, R.id.webView);
                if (webView != null) {
                    // The inflated root is assumed to be a ConstraintLayout.
                    dialog.setContentView((ConstraintLayout) view);

                    try {
                        // Loads a page bundled in the app's assets; a failure here is only printed
                        // and the dialog still opens.
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }

                    // ActivityClickHandler with type 1 dismisses this dialog when the button is
                    // clicked.
                    privacyButton.setOnClickListener(new ActivityClickHandler(dialog, 1));
                    Window window = dialog.getWindow();
                    // Only the layout's own background shows.
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                    dialog.setOnKeyListener(BackKeyDismissListener.INSTANCE);
                    // The early return skips the drawer close at the end of the method, so the
                    // drawer is closed here instead.
                    activity.binding.drawerLayout.closeDrawer(GravityCompat.START);
                    return true;
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            // Reached only when one of the two lookups returned null, so the privacy item fails
            // with NullPointerException rather than showing a partial dialog.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        if (item.getItemId() == R.id.action_copyright) {
            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(activity, 0);
            dialog.setTitle(R.string.copyright);
            dialog.setMessage(R.string.copyriht_txt);
            DismissDialogClickListener okListener = DismissDialogClickListener.DISMISS_MAIN_B;
            dialog.setPositiveButton("OK", okListener);
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
            // The positive button's text is set to white after show, when the button exists.
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        } else if (item.getItemId() == R.id.share_btn) {
            App.getInstance().shareApp(activity);
        }else if (item.getItemId() == R.id.donate) {
            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(activity, 0);
            dialog.setTitle(R.string.donate);
            // The message comes from prefs key des, defaulting to the donate_message string.
            String message = activity.prefs.getString("des", activity.getString(R.string.donate_message));
            dialog.setMessage(message);
            DismissDialogClickListener okListener = DismissDialogClickListener.DISMISS_MAIN_A;
            dialog.setPositiveButton("Ok", okListener);
            ClipboardDialogClickHandler copyListener = new ClipboardDialogClickHandler(activity, 0);
            // The negative button copies the wallet address.
            dialog.setNegativeButton("Copy Wallet Address", copyListener);

            ImageView imageView = new ImageView(activity);
            // Glide loads the image asynchronously from prefs key qr, or a default address, so the
            // dialog can appear before the image does.
            Glide.with(activity).load(activity.prefs.getString("qr", "https://images.example/wallet-qr.png")).into(imageView);
            LinearLayout linearLayout = new LinearLayout(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, not dp.
            layoutParams.setMargins(15, 15, 15, 15);
            imageView.setLayoutParams(layoutParams);
            linearLayout.addView(imageView);
            dialog.setView(linearLayout);
            AlertDialog ad = dialog.create();
            ad.show();
            ad.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
            // The negative button is coloured white like the positive one.
            ad.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
        } else if (item.getItemId() == 5) {
            // Item id 5 is compared as a plain number rather than a resource id; for it, value is
            // parsed as a Uri and opened with an ACTION_VIEW intent.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }

        // Every path except the privacy item closes the drawer here and reports the item as
        // handled.
        activity.binding.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void invoke( Object delegate) {
        // Every branch casts target to the event time and value to that branch's payload, then
        // calls one AnalyticsListener method on delegate; types other than 4, 6, 7 and 8 deliver
        // value as a cue list to onCues.
        AnalyticsListener.EventTime eventTime;
        if(type == 4){
            eventTime = (AnalyticsListener.EventTime) target;
            String tag = (String) value;
            ((AnalyticsListener) delegate).onAudioDecoderReleased(eventTime, tag);
        }else if(type == 6){
            eventTime = (AnalyticsListener.EventTime) target;
            TrackSelectionParameters parameters = (TrackSelectionParameters) value;
            ((AnalyticsListener) delegate).onTrackSelectionParametersChanged(eventTime, parameters);
        }else if(type == 7){
            eventTime = (AnalyticsListener.EventTime) target;
            MediaMetadata mediaMetadata = (MediaMetadata) value;
            ((AnalyticsListener) delegate).onMediaMetadataChanged(eventTime, mediaMetadata);
        }else if(type == 8){
            eventTime = (AnalyticsListener.EventTime) target;
            PlaybackParameters metadata = (PlaybackParameters) value;
            ((AnalyticsListener) delegate).onPlaybackParametersChanged(eventTime, metadata);
        }else{
            eventTime = (AnalyticsListener.EventTime) target;
            List metadata = (List) value;
            ((AnalyticsListener) delegate).onCues(eventTime, metadata);
        }

    }

    @Override
    public void invoke( Object listener, FlagSet flags) {
        // Wraps the flags with the collector's eventTimes, so the listener receives one combined
        // report for the player in value.
        DefaultAnalyticsCollector collector = (DefaultAnalyticsCollector) target;
        Player player = (Player) value;
        ((AnalyticsListener) listener).onEvents(player, new AnalyticsListener.Events(flags, collector.eventTimes));
    }

    @Override
    public Object then(@NonNull Task task) {
        ConfigFetchHandler handler = (ConfigFetchHandler) target;
        Date date = (Date) value;
        // On success, status -1 and the fetch time from the Date in value are written together in
        // one edit.
        if (task.isSuccessful()) {
            ConfigMetadataClient metadataClient = handler.frcMetadata;
            long fetchTimeInMillis = date.getTime();
            // All metadata edits run under frcInfoLock, so they don't interleave with other
            // writers holding that lock.
            synchronized(metadataClient.frcInfoLock) {
                metadataClient.frcMetadata.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTimeInMillis).apply();
            }
        } else {
            Exception exception = task.getException();
            if (exception != null) {
                ConfigMetadataClient metadataClient;
                // A throttled fetch records status 2 and any other exception records status 1; a
                // failed task with no exception changes nothing.
                if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                    metadataClient = handler.frcMetadata;
                    synchronized(metadataClient.frcInfoLock) {
                        metadataClient.frcMetadata.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    metadataClient = handler.frcMetadata;
                    synchronized(metadataClient.frcInfoLock) {
                        metadataClient.frcMetadata.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }

        // The task is passed on unchanged, so the chain keeps the fetch result or failure.
        return task;
    }

    @Override
    public Object execute() {
        // Type 1 returns the event batch for the context; type 2 records the iterable as sent and
        // returns null.
        if(type == 1){
            Uploader uploader = (Uploader) target;
            TransportContext transportContext = (TransportContext) value;
            // Hands the stored batch for that transport context back to the caller of the critical
            // section.
            return uploader.eventStore.loadBatch(transportContext);
        }else if(type == 2){
            Uploader uploader = (Uploader) target;
            Iterable iterable = (Iterable) value;
            uploader.eventStore.recordSuccess(iterable);
        }else{
            Uploader uploader = (Uploader) target;
            Map map = (Map) value;
            // Each entry pairs a string key with an Integer count of dropped events; an entry of
            // key a with value 3 records 3 drops for a, each with reason INVALID_PAYLOD.
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                uploader.clientHealthMetricsStore.recordLogEventDropped(((Integer) entry.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD, (String) entry.getKey());
            }
        }
        return null;
    }
}
