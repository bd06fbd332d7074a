/*
 * Plays live channels and highlight clips in an ExoPlayer hosted in a motion layout, with a
 * details panel below that lists related channels or the other highlights. openChannel releases
 * any current player, then either plays a highlight from the App's list or posts the slug to the
 * channel endpoint. The channel's type then picks how the stream URL is resolved: directly through
 * showChannelContent, or through an encoded POST, an auth-sign POST, a fetched link, a token URL
 * or a page loaded in a WebView, each handing this fragment to its callback. initializePlayer
 * builds the player from a DASH manifest in dashManifestJson or from currentUri's inferred content
 * type. Fullscreen adds vertical-swipe volume and brightness overlays, and the lifecycle methods
 * release the player on pause and rebuild it on resume when needsReload is set.
 */
package app.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.cyvolor.streamz.Activates.MainActivity;
import com.cyvolor.streamz.App;
import com.cyvolor.streamz.Models.Ad;
import com.cyvolor.streamz.Models.Channel;
import com.cyvolor.streamz.Models.ChannelsModel;
import com.cyvolor.streamz.Models.Highlight;
import com.cyvolor.streamz.Models.Json;
import com.cyvolor.streamz.R;
import com.cyvolor.streamz.SingleViewTouchableMotionLayout;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.TracksInfo;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.internal.Streams;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import callbacks.DialogClickHandler;
import callbacks.ListClickHandler;
import databinding.ContentBinding;
import databinding.PlayerBinding;
import helpers.DismissListener;
import ads.RewardedAdCallback;
import ads.UnityAdsShowListener;
import api.ApiCallback;
import helpers.SettingsFragment;
import network.ApiErrorListener;
import network.ApiResponseListener;
import network.RequestQueueHolder;
import network.SpecialRequest;
import network.TrackSelectionOverrides;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import ui.lists.ChannelAdapter;
import ui.lists.HighlightAdapter;
import util.ViewBinder;
import utils.SpaceItemDecoration;

/**
 * Implements View.OnClickListener so onViewCreated can register the fragment itself on the control
 * buttons; onClick then dispatches on the clicked view's id.
 */
public class PlayerFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreate and cleared by closePlayerScreen and onDestroy; closePlayerScreen removes
     * the fragment through this reference, so it must still point at this fragment when that runs.
     */
    @SuppressLint("StaticFieldLeak")
    public static PlayerFragment instance;
    /**
     * Built at the end of onViewCreated; exitFullscreen posts it with a 3000 ms delay when it also
     * switches the orientation back to portrait.
     */
    public Runnable hideControlsRunnable;
    public ImageView fullscreenButton;
    public ImageView adjustButton;
    public ImageButton muteButton;
    public ImageButton castButton;
    /**
     * Replaced on every initializePlayer call, so the quality dialog always reads track info from
     * the current player; before tracks are mapped its current info is null and the dialog does
     * not open.
     */
    public DefaultTrackSelector trackSelector;
    /**
     * currentSlug and currentChannelType are stored by fetchChannel and passed back to
     * MainActivity.showChannelFailure when a load or playback error is reported.
     */
    public String currentSlug;
    public int currentChannelType;
    public AudioManager audioManager;
    public LinearLayout volumeBox;
    public LinearLayout brightnessBox;
    public TextView currentVolumeText;
    public TextView currentBrightnessText;
    public ImageView volumeIcon;
    public ImageView brightnessIcon;
    public LinearLayout brightVolumeLayout;
    public FrameLayout brightVolumeFrame;
    public LinearLayout volumeLayout;
    public LinearLayout brightnessLayout;
    public View shutterView;
    public int savedVideoHeight;
    public PlayerBinding binding;
    /**
     * Its layout height is switched between MATCH_PARENT in enterFullscreen and savedVideoHeight
     * in exitFullscreen.
     */
    public ConstraintSet.Constraint constraintState;
    public ContentBinding contentBinding;
    public Runnable hideVolumeRunnable;
    public Runnable hideBrightnessRunnable;
    public HttpDataSource.Factory httpDataSourceFactory;
    /**
     * Gates enterFullscreen, the buffering spinner, the back button and the motion transitions in
     * fetchChannel and onPlayerError.
     */
    public boolean isExpanded;
    public ApiCallback channelRequest;
    public Channel currentChannel;
    /**
     * Kept only for type 3 channels so that onPlayerError can set the same source again after a
     * 403 error without resolving the URL again.
     */
    public ConcatenatingMediaSource concatenatedSource;
    public SingleViewTouchableMotionLayout motionLayout;
    public RequestQueueHolder requestQueueHolder;
    public ChannelAdapter relatedAdapter;
    public HighlightAdapter highlightsAdapter;
    public ExoPlayer exoPlayer;
    /**
     * When non-null, a JSON object whose "dash_manifest" string is parsed as the manifest instead
     * of playing currentUri; openChannel resets it to null before each new open.
     */
    public String dashManifestJson;
    public DataSource.Factory dataSourceFactory;
    public Uri currentUri;
    public PlayerControlView playerControlView;
    public GestureDetector gestureDetector;
    public ProgressBar loadingProgress;
    public LinearLayout retryLayout;
    public LinearLayout videoContainer;
    public Button retryButton;
    /**
     * Set while the player reports STATE_BUFFERING and cleared on STATE_READY.
     */
    public boolean isBuffering = false;
    public final Handler uiHandler = new Handler();
    public boolean isFullscreen = false;
    public boolean playbackError = false;
    /**
     * Cycles 0, 1, 2 in onClick, selecting FILL, ZOOM and FIT resize modes in turn.
     */
    public int resizeMode = 0;
    /**
     * Set when the quality dialog is shown so that another click on the quality button does not
     * open a second one; onClick never clears it.
     */
    public boolean isQualityDialogShown = false;
    public boolean isInitialLoad = true;
    /**
     * Set once content has been started, by showChannelContent or a type 0 highlight, and cleared
     * at the start of fetchChannel; onResume rebuilds the player only while it is true.
     */
    public boolean needsReload = false;
    /**
     * Replaced in onCreate by the music stream's real maximum; the 15 applies only until then.
     */
    public int maxVolume = 15;
    /**
     * Overwritten with the current volume on each mute, so unmuting restores the level from before
     * that mute.
     */
    public int savedVolume = 7;
    /**
     * A negative value means no gesture is in progress; the first scroll of a gesture records the
     * start brightness here, and resetGestureOverlays puts -1 back.
     */
    public float gestureStartBrightness = -1.0f;
    /**
     * Read from the window in onViewCreated and written back by closePlayerScreen, undoing any
     * brightness gestures.
     */
    public float originalBrightness = 0.5f;
    public boolean isMuted = false;
    /**
     * -1 is the no-gesture sentinel, like gestureStartBrightness; adjustVolume fills it on the
     * first scroll of a gesture.
     */
    public int gestureStartVolume = -1;
    /**
     * Read from the fragment arguments in onCreate; it decides whether videoContainer is shown
     * each time the player is built.
     */
    public boolean isVideo = false;
    /**
     * Index into App highlights of the clip being played; loadHighlights leaves this index out of
     * the list it shows.
     */
    public int highlightPosition = 0;

    /**
     * Sets the music stream volume from a drag fraction measured against the volume at the start
     * of the gesture. Example with maxVolume 15, start 5 and delta 0.4: (int)6.0 + 5 = 11, so
     * 11/15 gives 73%. With delta -0.5, (int)-7.5 truncates to -7, and -7 + 5 = -2, which is
     * clamped to 0, clearing the text and showing the plain volume icon.
     */
    public static void adjustVolume(PlayerFragment fragment, float delta) {
        // The start is read only once per gesture. Each scroll passes the total travel since the
        // down event, so adding it to the current volume instead would compound the change on
        // every event.
        if (fragment.gestureStartVolume == -1) {
            fragment.gestureStartVolume = fragment.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (fragment.gestureStartVolume < 0) {
                fragment.gestureStartVolume = 0;
            }
        }
        int newVolume = (int)(delta * fragment.maxVolume) + fragment.gestureStartVolume;
        if (newVolume > fragment.maxVolume) {
            newVolume = fragment.maxVolume;
        } else if (newVolume < 0) {
            newVolume = 0;
        }
        // Flag 0 changes the volume without showing the system volume panel over the player.
        fragment.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
        // The cast to double keeps the division from becoming integer division, which would give 0
        // for every volume below the maximum.
        int percent = (int) ((newVolume / (double) fragment.maxVolume) * 100);
        String showPercent = percent + "%";
        if (percent == 0) {showPercent = "";}
        fragment.volumeIcon.setImageResource(percent == 0 ? R.drawable.ic_volume : R.drawable.ic_volume_up);
        fragment.currentVolumeText.setText(showPercent);
    }

    /**
     * Changes this window's brightness by delta, measured from the brightness at the start of the
     * gesture and clamped to the range 0.01 to 1.0. Example: start 0.5 and delta 0.3 give 0.8 and
     * "80%". A delta of -0.6 gives -0.1, which is clamped to 0.01 with the off icon and empty
     * text.
     */
    public static void adjustBrightness(PlayerFragment fragment, float delta) {
        Window window = fragment.requireActivity().getWindow();
        // A negative screenBrightness means the window follows the system setting. That case, and
        // 0, start from 0.5 instead. The else-if only catches starts strictly between 0 and 0.01.
        if (fragment.gestureStartBrightness < 0) {
            fragment.gestureStartBrightness = window.getAttributes().screenBrightness;
            if (fragment.gestureStartBrightness <= 0) {
                fragment.gestureStartBrightness = 0.5f;
            } else if (fragment.gestureStartBrightness < 0.01f) {
                fragment.gestureStartBrightness = 0.01f;
            }
        }

        WindowManager.LayoutParams attrs = window.getAttributes();
        float newBrightness = fragment.gestureStartBrightness + delta;
        attrs.screenBrightness = newBrightness;
        if (newBrightness > 1.0f) {
            attrs.screenBrightness = 1.0f;
        } else if (newBrightness < 0.01f) {
            attrs.screenBrightness = 0.01f;
            fragment.brightnessIcon.setImageResource(R.drawable.ic_brightness_off);
        }
        String text = "";
        // Tests the unclamped value, so a result at or below 0.01 leaves the text empty, while any
        // value above 1.0 shows "100%" from the clamped attribute.
        if (newBrightness > 0.01f) {
            fragment.brightnessIcon.setImageResource(R.drawable.ic_brightness);
            int percent = (int) (attrs.screenBrightness * 100);
            text = percent + "%";
        }
        fragment.currentBrightnessText.setText(text);
        // The edited attributes take effect only once they are passed back to the window here.
        window.setAttributes(attrs);
    }

    /**
     * Final step of every channel route: it replaces the current player with one for getUrl, fills
     * the ad slots and marks the content as loaded for onResume.
     */
    public final void showChannelContent() {
        // Cast values other than 0 and 1 leave the cast button's visibility unchanged.
        if (currentChannel.getCast() == 0) {
            castButton.setVisibility(View.GONE);
        } else if (currentChannel.getCast() == 1) {
            castButton.setVisibility(View.VISIBLE);
        }

        currentUri = Uri.parse(currentChannel.getUrl());

        // The old player is released before the new one is built, so two players never play at
        // once.
        releasePlayer();

        binding.playerProgress.setVisibility(View.GONE);
        contentBinding.channelsDescription.setVisibility(View.VISIBLE);
        initializePlayer();

        contentBinding.nativeAd.removeAllViews();

        // Reads the ad settings from MainActivity, so the activity and its ad object must exist by
        // the time a channel resolves. isAd1 places a house banner image loaded by Glide; a click
        // on it goes to ListClickHandler with code 4.
        Ad ads = MainActivity.instance.ad;
        if (ads.isAd1()) {
            contentBinding.adBanner.removeAllViews();

            ImageView bannerFallback = new ImageView(requireContext());

            LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            bannerFallback.setLayoutParams(bannerParams);
            contentBinding.adBanner.setVisibility(View.VISIBLE);
            contentBinding.adBanner.addView(bannerFallback);
            Glide.with(this)
                    .load(ads.getBanner())
                    .into(bannerFallback);
            bannerFallback.setOnClickListener(new ListClickHandler(ads,4));
        }

        App app = App.getInstance();
        // Ads are shown only when both App flags allow them. Ad setting 2 takes priority and loads
        // and immediately shows the Unity rewarded placement after clearing the interstitial
        // flags; otherwise setting 4 shows a StartApp ad.
        if (app.adsEnabled && app.adsAllowed) {
            if (app.isAdEnabled(2)) {
                if (app.shouldShowAd(false)) {
                    app.interstitialShown = false;
                    app.interstitialLoaded = false;
                    UnityAds.load(
                            "Rewarded_Android",
                            new RewardedAdCallback(app,this)
                    );
                    UnityAds.show(
                            requireActivity(),
                            "Rewarded_Android",
                            new UnityAdsShowListener(
                                    app,
                                    this,
                                    false)

                    );
                }
            } else if (app.isAdEnabled(4)) {
                StartAppAd.showAd(getContext());
            }
        }

        // The native slot was emptied at the start of this method, so each channel load leaves one
        // banner in it.
        App.getInstance().addBannerAd(contentBinding.nativeAd, requireActivity());
        needsReload = true;
    }

    /**
     * Picks the ExoPlayer source factory from the type that Util.inferContentType infers from the
     * URI. For example, a path ending in .m3u8 gives HLS and .mpd gives DASH. RTSP and unknown
     * types fall through to a progressive source with the default extractors. Any other value
     * throws, so callers must not pass a URI whose type falls outside these cases.
     */
    public final MediaSource createMediaSource(Uri uri) {
        int type = com.google.android.exoplayer2.util.Util.inferContentType(uri);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_SS:
                return new SsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(uri));
            case C.TYPE_RTSP:
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory())
                        .createMediaSource(MediaItem.fromUri(uri));
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    /**
     * Starts loading a channel by slug. It clears needsReload so onResume does not rebuild a stale
     * player while the request is in flight, expands the motion layout when it is collapsed and
     * windowed, and shows the progress views until a route ends in showChannelContent.
     */
    public final void fetchChannel(String slug, int channelType) {
        Log.d("ConstraintLayoutStates", "callApi: " + slug + channelType);
        needsReload = false;
        if (!isFullscreen && !isExpanded) {
            motionLayout.transitionToEnd();
        }

        loadingProgress.setVisibility(View.VISIBLE);
        contentBinding.channelsDescription.setVisibility(View.GONE);
        binding.playerProgress.setVisibility(View.VISIBLE);
        isInitialLoad = true;
        currentSlug = slug;
        currentChannelType = channelType;

        HashMap<String, String> slugMap = new HashMap<>();
        slugMap.put("slug", slug);

        // The endpoint receives the slug as its only parameter. The listener below is an inner
        // class, so it reads and writes this fragment's fields directly when the response arrives.
        channelRequest = new ApiCallback(getContext(), "get_channel.php", slugMap, new ApiCallback.ConfigListener() {
            @Override
            public void onAppDataReceived(String response) {

                // onResume rebuilds the player only while inPlayer is false, so it is cleared as
                // soon as channel data arrives.
                MainActivity.instance.inPlayer = false;

                if (currentChannel != null) { currentChannel = null; }
                currentChannel = App.getInstance().gson.fromJson(response, Channel.class);
                contentBinding.channelsCat.setText(currentChannel.getCat());
                contentBinding.channelsTitle.setText(currentChannel.getTitle());
                binding.tvChannelName.setText(currentChannel.getTitle());
                ((RequestBuilder) Glide.with(requireContext())
                        .load(currentChannel.getImg()).placeholder(R.drawable.logo_si)).into(contentBinding.channelImage);

                // An existing related-channels adapter only gets the new list. A new one gets a
                // 3-column grid and a spacing decoration, so that setup runs only when no adapter
                // is kept.
                if (relatedAdapter != null) {
                    relatedAdapter.channels = currentChannel.getRelated();
                    relatedAdapter.notifyDataSetChanged();
                } else {
                    ArrayList<ChannelsModel> relatedChannels = currentChannel.getRelated();
                    // Only one list adapter is live at a time; loadHighlights does the reverse by
                    // clearing relatedAdapter.
                    highlightsAdapter = null;
                    relatedAdapter = new ChannelAdapter(relatedChannels,new PlayerCallbacks(PlayerFragment.this));
                    contentBinding.channelsRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    contentBinding.channelsRecycler.addItemDecoration(new SpaceItemDecoration(requireActivity(), R.dimen._5sdp));
                    relatedAdapter.setHasStableIds(true);
                    contentBinding.channelsRecycler.setAdapter(relatedAdapter);
                }

                // Types 1 to 6 resolve the stream through a request or a page before playback, and
                // each hands this fragment to its callback. Type 0 and any unlisted type play
                // getUrl directly.
                switch (currentChannel.getType()) {
                    case 1:
                    case 2:
                        // The request queue holder is created lazily and shared by every route, so
                        // onDestroy can cancel their tagged requests through one queue.
                        if (requestQueueHolder == null) {requestQueueHolder = new RequestQueueHolder(getContext());}
                        Log.d("ConstraintLayoutStates", "specialCase: ");
                        fetchEncodedStreamUrl(requestQueueHolder);
                        break;
                    case 3:
                        fetchWmsAuthSign();
                        break;
                    case 4:
                        if (requestQueueHolder == null) {requestQueueHolder = new RequestQueueHolder(getContext());}
                        requestQueueHolder.fetch(currentChannel.getUrl1(), new RedLinkCallback(PlayerFragment.this));
                        break;
                    case 5:
                        if (requestQueueHolder == null) {requestQueueHolder = new RequestQueueHolder(getContext());}
                        // getPath keeps the leading slash, so a URL with path "/abc" yields
                        // ".../channels/abc/access_token". The same id goes to TokenUrlCallback.
                        String id = Uri.parse(currentChannel.getUrl()).getPath();
                        requestQueueHolder.fetch("https://api.twitch.tv/api/channels" + id + "/access_token", new TokenUrlCallback(PlayerFragment.this, id));
                        break;
                    case 6:
                        findStreamInPage(currentChannel.getUrl());
                        break;
                    default:
                        showChannelContent();
                        break;
                }
            }

            @Override
            public void onLoadFailed(int type) {
                // Error types 1 and 2 get one retry of the same request. retried flips on
                // each failure, so a second failure reroutes through the activity instead of
                // retrying forever.
                if (type == 1 || type == 2) {
                    if (channelRequest.retried) {
                        channelRequest.retried = false;
                        channelRequest.execute();
                    } else {
                        channelRequest.retried = true;
                        // If there is no MainActivity instance, the failure is not reported at
                        // all.
                        if (MainActivity.instance == null) {
                            return;
                        }
                        // The error type is passed in both argument positions here, while
                        // onPlayerError passes currentChannelType as the third argument.
                        MainActivity.instance.showChannelFailure(currentSlug, type, type);
                    }
                } else {
                    if (MainActivity.instance == null) { return; }
                    MainActivity.instance.showChannelFailure(currentSlug, type, type);
                }
            }
        });
        channelRequest.execute();
    }

    /**
     * POSTs with no body to the channel's url1; the value of getUrl read above is only logged.
     */
    private void fetchWmsAuthSign() {
        String url = currentChannel.getUrl();
        Log.d("ConstraintLayoutStates", "fetchWmsAuthSign: " + url);

        if (requestQueueHolder == null) {requestQueueHolder = new RequestQueueHolder(getContext());}

        String baseUrl = currentChannel.getUrl1();
        WmsAuthCallback callback = new WmsAuthCallback(PlayerFragment.this);

        // The response and error listeners share the tag 1, which tells this callback's result
        // apart from type 2 in fetchEncodedStreamUrl.
        Request request = new StringRequest(Request.Method.POST, baseUrl, new ApiResponseListener(callback, 1), new ApiErrorListener(callback, 1));
        // The holder may exist without a queue, so one is made from the holder's context before
        // the first request.
        if (requestQueueHolder.requestQueue == null) {
            requestQueueHolder.requestQueue = Volley.newRequestQueue(requestQueueHolder.context);
        }
        // Initial timeout 0 ms, at most one retry, and a backoff multiplier of 1.0.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        request.setTag("specialCall");
        requestQueueHolder.requestQueue.add(request);
    }

    /**
     * Sends a POST to url1 with a form body and headers. The headers always come from the
     * channel's Base64-encoded JSON header; type 2 decodes its body the same way, while type 1
     * builds its own. The result goes to UrlDecodeCallback under tag 2.
     */
    private void fetchEncodedStreamUrl(RequestQueueHolder requestQueueHolder) {
        String url1 = currentChannel.getUrl1();
        Map<String, String> body;
        if (currentChannel.getType() == 1) {
            // Type 1 posts an encoded default payload instead of the channel body
            Gson gson = new Gson();
            Json json = new Json();
            StringWriter writer = new StringWriter();
            try {
                // Serializes a default Json object through a JsonWriter into the StringWriter,
                // producing the same text that gson.toJson(json) would return. The IOException is
                // checked, so it is rethrown as Gson's unchecked JsonIOException.
                gson.toJson(json, Json.class, gson.newJsonWriter(Streams.writerForAppendable(writer)));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            String jsonString = writer.toString();
            HashMap<String, String> dataMap = new HashMap<>();
            // Base64.DEFAULT wraps the output at 76 characters and ends it with a newline, so
            // those characters are part of the posted "data" value.
            dataMap.put("data", new String(Base64.encode(jsonString.getBytes(), Base64.DEFAULT)));
            Log.d("sheda", "x: " + dataMap.toString());
            body = dataMap;
        } else {
            body = parseJsonToMap(App.getInstance().decodeBase64(currentChannel.getBody()));
        }
        Map<String, String> headers = parseJsonToMap(App.getInstance().decodeBase64(currentChannel.getHeader()));
        UrlDecodeCallback callback = new UrlDecodeCallback(PlayerFragment.this);

        Request request = new SpecialRequest(requestQueueHolder, Request.Method.POST, url1,
                new ApiResponseListener(callback, 2), new ApiErrorListener(callback, 2), body, headers);
        if (requestQueueHolder.requestQueue == null) {
            requestQueueHolder.requestQueue = Volley.newRequestQueue(requestQueueHolder.context);
        }
        // Same retry policy and tag as fetchWmsAuthSign, so onDestroy's cancelAll also stops this
        // request.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        request.setTag("specialCall");
        requestQueueHolder.requestQueue.add(request);
    }


    /**
     * Flattens the top-level keys of a JSON object into a string map, with each value converted by
     * getString. For example, {"a":1,"b":"x"} gives a="1" and b="x". If parsing fails, the error
     * is printed and the map holds whatever was collected before the exception, which is empty
     * when the text is not a JSON object. HashMap keeps no key order.
     */
    public final Map<String, String> parseJsonToMap(String jsonString) {
        HashMap<String, String> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator<String> keys = jsonObject.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonObject.getString(key);
                map.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("ConstraintLayoutStates", "data: " + map.toString());
        return map;
    }

    /**
     * The WebView is never added to a layout; it only loads the page with JavaScript on, and
     * PlayerWebViewClient gets both the fragment and the WebView to act on what the page loads.
     */
    private void findStreamInPage(String url) {
        WebView webView = new WebView(requireContext());
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new PlayerWebViewClient(PlayerFragment.this,webView));
    }

    /**
     * Leaves fullscreen. With innerLand it also forces portrait and schedules hideControlsRunnable
     * after 3000 ms. Without it, the orientation is left alone.
     */
    public void exitFullscreen(boolean innerLand) {
        App.getInstance().adsShown = false;
        if (innerLand) {
            requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            uiHandler.postDelayed(hideControlsRunnable, 3000);
        }
        requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // Setting the overlays to GONE stops them from taking touches, although their touch
        // listeners stay attached until enterFullscreen replaces them.
        brightVolumeLayout.setVisibility(View.GONE);
        brightVolumeFrame.setVisibility(View.GONE);
        volumeLayout.setFocusable(false);
        volumeLayout.setFocusableInTouchMode(false);
        brightnessLayout.setFocusable(false);
        brightnessLayout.setFocusableInTouchMode(false);
        // savedVideoHeight holds the height from before fullscreen, because enterFullscreen
        // overwrites the constraint's height with MATCH_PARENT.
        constraintState.layout.mHeight = savedVideoHeight;
        fullscreenButton.setImageResource(R.drawable.exo_controls_fullscreen_enter);
        App.getInstance().adsShown = false;
        isFullscreen = false;
    }

    /**
     * With innerLand it also forces landscape. Each entry builds new gesture detectors, so the
     * listeners' drag state starts fresh every time.
     */
    public void enterFullscreen(boolean innerLand) {

        // Fullscreen is entered only when isExpanded is set. Otherwise the call does nothing
        // and isFullscreen stays false.
        if (isExpanded) {
            if (innerLand) {
                requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            constraintState.layout.mHeight = ViewGroup.LayoutParams.MATCH_PARENT;
            // Immersive sticky hides the status and navigation bars and lets a swipe show them
            // only for a short time. The LAYOUT flags keep the content laid out as if the bars
            // were hidden, so the video does not jump when they appear.
            requireActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

            brightVolumeLayout.setVisibility(View.VISIBLE);
            brightVolumeFrame.setVisibility(View.VISIBLE);

            // The left and right overlays each get their own detector, so a drag over one changes
            // volume and over the other brightness.
            GestureDetector volumeDetector = new GestureDetector(getContext(), new VolumeGestureListener());
            volumeLayout.setFocusable(true);
            volumeLayout.setFocusableInTouchMode(true);
            volumeLayout.setOnTouchListener(new PlayerGestureTouchListener(PlayerFragment.this, volumeDetector));

            GestureDetector brightnessDetector = new GestureDetector(getContext(), new BrightnessGestureListener());
            brightnessLayout.setFocusable(true);
            brightnessLayout.setFocusableInTouchMode(true);
            brightnessLayout.setOnTouchListener(new PlayerGestureTouchListener(PlayerFragment.this, brightnessDetector));

            fullscreenButton.setImageResource(R.drawable.exo_controls_fullscreen_exit);
            isFullscreen = true;
        }
    }

    /**
     * Turns vertical drags on the volume overlay into volume changes, and taps into showing or
     * hiding the controls. It reads the enclosing fragment's fields directly.
     */
    public class VolumeGestureListener extends GestureDetector.SimpleOnGestureListener {
        public boolean isDragging;

        @Override
        public boolean onDown(MotionEvent event) {
            // Returning true from onDown marks the touch as handled by
            // GestureDetector.onTouchEvent.
            this.isDragging = true;
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
            try {
                // Scrolls are ignored outside fullscreen, since the overlays exist only there.
                if (!isFullscreen) {return true;}

                // event1 is the gesture's down event, so this is the total upward travel since the
                // finger went down, not the travel since the last scroll. Example: with a 1000 px
                // player, a 300 px drag up gives 0.3, which is 4 steps on a 15-step stream.
                float yPosition = event1.getY() - event2.getY();
                if (this.isDragging) {
                    this.isDragging = false;
                }
                float volumeDelta = yPosition / binding.playerView.getHeight();
                // Only the box for the active control is shown, so switching sides mid-session
                // hides the other box.
                brightnessBox.setVisibility(View.GONE);
                volumeBox.setVisibility(View.VISIBLE);
                adjustVolume(PlayerFragment.this, volumeDelta);
            } catch (Exception e) {}
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // Toggles the controller. When it shows, a 3000 ms auto-hide timeout is set on the
            // PlayerView.
            if (playerControlView.isVisible()) {
                playerControlView.hide();
            } else {
                playerControlView.show();
                binding.playerView.setControllerShowTimeoutMs(3000);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            // Double taps are consumed with no action, so they do not reach views below the
            // overlay.
            return true;
        }

    }

    /**
     * Brightness counterpart of VolumeGestureListener for the other overlay. It differs in two
     * ways: a failed scroll toggles the controls, and a tap also resets the gesture overlays.
     */
    public class BrightnessGestureListener extends GestureDetector.SimpleOnGestureListener {
        public boolean isDragging;

        @Override
        public boolean onDown(MotionEvent event) {
            this.isDragging = true;
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
            try {
                if (isFullscreen) {
                    float startY = event1.getY() - event2.getY();
                    if (this.isDragging) {
                        this.isDragging = false;
                    }
                    // Same fraction as the volume drag. Example: 250 px up on a 1000 px player
                    // adds 0.25 to the start brightness.
                    float brightnessDelta = startY / binding.playerView.getHeight();

                    volumeBox.setVisibility(View.GONE);
                    brightnessBox.setVisibility(View.VISIBLE);
                    adjustBrightness(PlayerFragment.this, brightnessDelta);
                }
                return true;
            } catch (Exception e) {
                // If the brightness update throws, the scroll falls back to toggling the
                // controller, as a tap would.
                if (playerControlView.isVisible()) {
                    playerControlView.hide();
                } else {
                    playerControlView.show();
                    binding.playerView.setControllerShowTimeoutMs(3000);
                }
                return true;
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            if (playerControlView.isVisible()) {
                playerControlView.hide();
            } else {
                playerControlView.show();
                binding.playerView.setControllerShowTimeoutMs(3000);
            }
            // Clears both gesture start values, so the next drag measures from the current volume
            // and brightness, and schedules the visible boxes to hide.
            resetGestureOverlays();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            return true;
        }
    }

    /**
     * Consumes single taps and leaves every other gesture to the default behavior.
     */
    public static class TapConsumerListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return true;
        }
    }

    /**
     * Sets both start values back to the -1 sentinel and hides any visible overlay box after 1000
     * ms through the runnables created in onViewCreated.
     */
    public final void resetGestureOverlays() {
        gestureStartVolume = -1;
        gestureStartBrightness = -1;

        if (volumeBox.getVisibility() == View.VISIBLE) {
            uiHandler.postDelayed(hideVolumeRunnable, 1000);
        }
        if (brightnessBox.getVisibility() == View.VISIBLE) {
            uiHandler.postDelayed(hideBrightnessRunnable, 1000);
        }
    }

    /**
     * Builds a new ExoPlayer for currentChannel, so currentChannel must be set and MainActivity
     * must exist, or the requireNonNull throws. The source is the DASH manifest text when present,
     * else currentUri; with neither, the player screen is closed.
     */
    public void initializePlayer() {
        Objects.requireNonNull(MainActivity.instance);
        retryLayout.setVisibility(View.GONE);
        shutterView.setVisibility(View.GONE);
        videoContainer.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        playbackError = false;
        // Type 6 keeps the httpDataSourceFactory that was already assigned. Other types get a
        // fresh default factory that allows cross-protocol redirects.
        if (currentChannel.getType() != 6) {
            DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();
            httpFactory.setAllowCrossProtocolRedirects(true);
            httpDataSourceFactory = httpFactory;
        }
        // DefaultDataSource serves file, asset and content URIs itself and passes http(s) requests
        // to the HTTP factory chosen above.
        dataSourceFactory = new DefaultDataSource.Factory(requireContext(), httpDataSourceFactory);

        // Default parameters, so the track selector starts with ExoPlayer's standard choices and
        // adaptive switching.
        DefaultTrackSelector.Parameters trackSelectorParams = new DefaultTrackSelector.ParametersBuilder(requireContext()).build();
        AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(requireContext(), adaptiveTrackSelectionFactory);
        trackSelector.setParameters(trackSelectorParams);

        ExoPlayer.Builder builder = new ExoPlayer.Builder(requireContext());
        // The track selector must be set before build; the builder rejects it afterwards.
        builder.setTrackSelector(trackSelector);
        exoPlayer = builder.build();

        exoPlayer.addListener(new PlayerEventListener());

        // true lets the player manage audio focus, so it pauses or ducks when another app takes
        // focus.
        exoPlayer.setAudioAttributes(AudioAttributes.DEFAULT, true);
        // EventLogger writes player and track events to logcat.
        exoPlayer.addAnalyticsListener(new EventLogger(trackSelector));
        binding.playerView.setPlayer(exoPlayer);

        Log.d("ConstraintLayoutStates", "initializePlayer: " + currentChannel.getUrl());
        if (dashManifestJson != null) {
            try {
                // The manifest text is parsed directly from the JSON, so no manifest request is
                // made and Uri.EMPTY stands in as its location. A parse or JSON error is only
                // printed, and the player is left with no source.
                DashMediaSource mediaSourceDash = new DashMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(new DashManifestParser().parse(Uri.EMPTY, new ByteArrayInputStream(new JSONObject(dashManifestJson).getString("dash_manifest").getBytes(StandardCharsets.UTF_8))));
                exoPlayer.setMediaSource(mediaSourceDash);
                exoPlayer.prepare();
                // Playback starts right away only if the fragment is visible; otherwise the player
                // is only prepared.
                exoPlayer.setPlayWhenReady(isVisible());
            } catch (IOException | JSONException ex) {
                ex.printStackTrace();
            }
        } else if (currentUri != null) {
            if (currentChannel.getType() == 3) {
                // Type 3 wraps its source in a playlist kept in concatenatedSource, so
                // onPlayerError can set it again after a 403.
                concatenatedSource = new ConcatenatingMediaSource(createMediaSource(currentUri));
                exoPlayer.setMediaSource(concatenatedSource);
            } else {
                exoPlayer.setMediaSource(createMediaSource(currentUri));
            }

            exoPlayer.prepare();
            exoPlayer.setPlayWhenReady(isVisible());
            // With one item, REPEAT_MODE_ALL loops it, so type 3 streams never reach the
            // STATE_ENDED handling in PlayerEventListener.
            if (currentChannel.getType() == 3) {
                exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
            }
            // When the motion layout is fully at its end state, the PlayerView's controller is shown.
            if (motionLayout.getProgress() == 1.0) {
                binding.playerView.showController();
            }
        } else {
            closePlayerScreen();
        }
    }

    /**
     * For a highlight, position is the index into App highlights; otherwise it is not used.
     */
    public void openChannel(String slug, int channelType, boolean highlight, int position) {
        // The old player and any DASH manifest from the previous channel are cleared first, so
        // neither can leak into the new item.
        releasePlayer();
        dashManifestJson = null;
        contentBinding.channelsDescription.setVisibility(View.GONE);
        binding.playerProgress.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);

        // Highlights play from the App list without a network lookup by slug; channels also show
        // the details panel before fetching.
        if (highlight) {
            highlightPosition = position;
            playHighlight();
        } else {
            contentBinding.channelDetails.setVisibility(View.VISIBLE);
            fetchChannel(slug, channelType);
        }
    }

    /**
     * Does nothing when no player exists, so repeated calls from onPause, onDestroy and the open
     * paths are harmless. After a playback error it also shows the retry layout.
     */
    public void releasePlayer() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.release();
            exoPlayer = null;
            binding.playerView.hideController();
            shutterView.setVisibility(View.VISIBLE);
            if (playbackError) {
                retryLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Removes this fragment through the static instance and resets the activity's motion layout to
     * its start. It restores the window brightness saved in onViewCreated, drops the bottom
     * padding, and commits last.
     */
    public void closePlayerScreen() {
        releasePlayer();
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The transaction keeps its own reference to the fragment, so clearing instance before the
        // commit does not change what is removed.
        ft.remove(instance);
        MainActivity.instance.motionLayout.setProgress(0);
        instance = null;
        WindowManager.LayoutParams attrs = requireActivity().getWindow().getAttributes();
        attrs.screenBrightness = originalBrightness;
        requireActivity().getWindow().setAttributes(attrs);
        MainActivity.instance.setBottomPadding(false);
        ft.commit();
    }

    /**
     * Shows every highlight except the one playing, in a vertical list. Example: highlights [A, B,
     * C] with highlightPosition 1 give [A, C]. The list is copied first, so the App's list is not
     * changed, and remove(int) drops by index, throwing if the index is out of range.
     */
    public final void loadHighlights() {
        relatedAdapter = null;
        ArrayList<Highlight> filteredHighlights = new ArrayList<>(App.getInstance().highlights);
        filteredHighlights.remove(highlightPosition);

        PlayerCallbacks playerCallbacks = new PlayerCallbacks(PlayerFragment.this);
        highlightsAdapter = new HighlightAdapter(filteredHighlights, playerCallbacks);

        RecyclerView recyclerView = contentBinding.channelsRecycler;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        highlightsAdapter.setHasStableIds(true);
        contentBinding.channelsRecycler.setAdapter(highlightsAdapter);
        binding.playerProgress.setVisibility(View.GONE);
        contentBinding.channelsDescription.setVisibility(View.VISIBLE);

    }

    /**
     * Plays App highlights[highlightPosition]. It wraps the clip URL in a Channel so that code
     * reading currentChannel, such as initializePlayer and the cast button, has an object to use.
     * Type 0 plays the URL at once and fills the list; types 1 and 2 hand the URL to loaders that
     * receive this fragment; any other type only hides the details.
     */
    public final void playHighlight() {
        contentBinding.channelDetails.setVisibility(View.GONE);
        Highlight highlight = App.getInstance().highlights.get(highlightPosition);
        currentChannel = new Channel(highlight.getUrl(), 0, 0);
        currentChannel.setUrl(highlight.getUrl());
        if (highlight.getType() == 0) {
            currentUri = Uri.parse(highlight.getUrl());
            // Marked before the player is built so a pause and resume rebuild this clip.
            needsReload = true;
            initializePlayer();
            loadHighlights();
        } else if (highlight.getType() == 1) {
            String url = highlight.getUrl();
            new HighlightFetchTask(this, requireContext(), url).execute(new String[]{url});
        } else if (highlight.getType() == 2) {
            String url = highlight.getUrl();
            new HighlightLinkLoader(this, url);
        }
        App.getInstance().attachPlayer(this);
    }

    /**
     * Handles playback errors and state changes. Every other Player.Listener callback is
     * overridden with an empty body.
     */
    public class PlayerEventListener implements Player.Listener {

        @Override
        public void onPlayerError(PlaybackException error) {
            // Falling behind the live window is handled by building a new player, which starts
            // again at the live edge.
            if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                releasePlayer();
                initializePlayer();
            }
            else if (error.getCause() != null && error.getCause().getMessage() != null
                    && error.getCause().getMessage().contains("Trust anchor for certification path not found.")
                    && MainActivity.instance != null) {
                releasePlayer();
                MainActivity.instance.showChannelFailure(currentSlug, 3, currentChannelType);
            }
            else if (currentChannel.getType() == 3 && error.getMessage() != null && error.getMessage().contains("403")) {
                exoPlayer.setMediaSource(concatenatedSource);
                exoPlayer.prepare();
                exoPlayer.setPlayWhenReady(true);
            }
            else {
                // Any other error expands the layout if needed, then sets playbackError before
                // releasing so that releasePlayer shows the retry layout. The mini-player button
                // switches to a retry icon.
                if (!isExpanded) {motionLayout.transitionToEnd();}
                playbackError = true;
                releasePlayer();
                binding.ivMotionPlayPause.setImageResource(R.drawable.ic_retry);
            }
        }

        @Override
        public void onPlaybackStateChanged(int state) {
            // On end the player seeks to 0 and pauses.
            if (state == Player.STATE_BUFFERING) {
                isBuffering = true;
                if (isExpanded) {
                    loadingProgress.setVisibility(View.VISIBLE);
                }
            } else if (state == Player.STATE_READY) {
                // isInitialLoad is cleared on the first STATE_READY after a fetch; it stays set
                // for highlights, which have no slug.
                if (isInitialLoad && currentSlug != null) {
                    isInitialLoad = false;
                }
                isBuffering = false;
                if (isExpanded) {
                    loadingProgress.setVisibility(View.GONE);
                }
            } else if (state == Player.STATE_ENDED) {
                exoPlayer.seekTo(0);
                exoPlayer.pause();
            }
        }

        @Override
        public void onPlayWhenReadyChanged(boolean isPlaying, int reason) {
            if (isPlaying) {
                binding.ivMotionPlayPause.setImageResource(R.drawable.ic_pause);
            } else {
                binding.ivMotionPlayPause.setImageResource(R.drawable.ic_play);
            }
        }

        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {}

        @Override
        public void onRepeatModeChanged(int repeatMode) {}

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}

        @Override
        public void onPlaybackSuppressionReasonChanged(int state) {}

        @Override
        public void onAudioAttributesChanged(AudioAttributes audioAttributes) {}

        @Override
        public void onAudioSessionIdChanged(int audioSessionId) {}

        @Override
        public void onTracksInfoChanged(TracksInfo tracksInfo) {}

        @Override
        public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {}

        @Override
        public void onRenderedFirstFrame() {}

        @Override
        public void onSeekProcessed() {}

        @Override
        public void onMediaItemTransition(MediaItem mediaItem, int state) {}

        @Override
        public void onAvailableCommandsChanged(Player.Commands commands) {}

        @Override
        public void onLoadingChanged(boolean isLoading) {}

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {}

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}

        @Override
        public void onDeviceInfoChanged(DeviceInfo deviceInfo) {}

        @Override
        public void onCues(List cues) {}

        @Override
        public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {}

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {}

        @Override
        public void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {}

        @Override
        public void onSurfaceSizeChanged(int width, int height) {}

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {}

        @Override
        public void onEvents(Player player, Player.Events events) {}

        @Override
        public void onPlayerErrorChanged(PlaybackException error) {}

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

        @Override
        public void onMetadata(Metadata metadata) {}

        @Override
        public void onDeviceVolumeChanged(int volume, boolean muted) {}

        @Override
        public void onIsLoadingChanged(boolean isLoading) {}
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The bindings built in onCreateView are split into fields here, since the other methods
        // use contentBinding and motionLayout directly.
        contentBinding = binding.playerContents;
        motionLayout = binding.motionLayout;
        // FLAG_SECURE blocks screenshots while the player is shown. It is cleared again in
        // onDestroyView.
        requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        // Captured before any brightness gesture can change the window, so closePlayerScreen can
        // put it back.
        originalBrightness = requireActivity().getWindow().getAttributes().screenBrightness;
        MainActivity activity = MainActivity.instance;
        if (activity != null) {
            activity.setBottomPadding(true);
        }
        // The two hide runnables are built from two different helper classes, each with argument
        // 1; resetGestureOverlays posts them.
        hideVolumeRunnable = new PlayerDelayedTask(this, 1);
        hideBrightnessRunnable = new PlayerInitTask(this, 1);
        binding.playerView.requestFocus();
        // false clears the last frame when the player is replaced, so a new channel does not open
        // on the old channel's picture.
        binding.playerView.setKeepContentOnPlayerReset(false);
        // The control buttons live in the PlayerView's controller layout, so they are looked up in
        // playerControlView rather than in the fragment root.
        playerControlView = binding.playerView.findViewById(R.id.exo_controller);
        SingleViewTouchableMotionLayout root = binding.rootView;
        loadingProgress = (ProgressBar) root.findViewById(R.id.pb_player);
        retryLayout = (LinearLayout) root.findViewById(R.id.ly_retry);
        videoContainer = (LinearLayout) root.findViewById(R.id.vid_ly);
        retryButton = (Button) root.findViewById(R.id.btn_retry);
        shutterView = root.findViewById(R.id.shutter_view);
        brightVolumeLayout = (LinearLayout) root.findViewById(R.id.ly_bv);
        brightVolumeFrame = (FrameLayout) root.findViewById(R.id.frame_bright_volume);
        volumeLayout = (LinearLayout) root.findViewById(R.id.ly_volume);
        brightnessLayout = (LinearLayout) root.findViewById(R.id.ly_brightness);
        volumeBox = (LinearLayout) root.findViewById(R.id.volume_box);
        brightnessBox = (LinearLayout) root.findViewById(R.id.brightness_box);
        currentVolumeText = (TextView) root.findViewById(R.id.current_volume);
        currentBrightnessText = (TextView) root.findViewById(R.id.current_brightness);
        volumeIcon = (ImageView) root.findViewById(R.id.volume_icon);
        brightnessIcon = (ImageView) root.findViewById(R.id.brightness_icon);
        fullscreenButton = (ImageView) playerControlView.findViewById(R.id.full_screen_btn);
        adjustButton = (ImageView) playerControlView.findViewById(R.id.adjust_btn);
        muteButton = (ImageButton) playerControlView.findViewById(R.id.iv_mute);
        castButton = (ImageButton) playerControlView.findViewById(R.id.cast);
        playerControlView.findViewById(R.id.player_back).setOnClickListener(this);
        playerControlView.findViewById(R.id.quality).setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        adjustButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        castButton.setOnClickListener(this);
        contentBinding.shareBtnPlayer.setOnClickListener(new PlayerClickListener(this, 0));
        // Posted to the main thread queue, so this task runs after onViewCreated returns and the
        // view has been attached.
        new Handler().post(new PlayerInitTask(this, 0));
        hideControlsRunnable = new PlayerDelayedTask(this, 0);
    }

    /**
     * Inflates the layout without a parent, ignoring container, and binds every required view by
     * hand into PlayerBinding and ContentBinding. A missing view throws a NullPointerException
     * naming its resource. Breaking out of lookup reports id from the root; breaking out of
     * contentLookup reports childId from the contents view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootlay = LayoutInflater.from(getContext()).inflate(R.layout.fragment_player, null, false);
        int id = R.id.content;

        // Each required view is resolved in turn; the first missing one is reported
        lookup: {
            // id is updated before each lookup, so when a break happens it still holds the id that
            // was just looked up and missing.
            ConstraintLayout content = (ConstraintLayout) ViewBinder.findChildViewById(rootlay, id);
            if (content == null) break lookup;
            id = R.id.iv_motion_close;
            ImageView ivMotionClose = (ImageView) ViewBinder.findChildViewById(rootlay, id);
            if (ivMotionClose == null) break lookup;
            id = R.id.iv_motion_play_pause;
            ImageView ivMotionPlayPause = (ImageView) ViewBinder.findChildViewById(rootlay, id);
            if (ivMotionPlayPause == null) break lookup;
            id = R.id.ly_motion_view;
            RelativeLayout lyMotionView = (RelativeLayout) ViewBinder.findChildViewById(rootlay, id);
            if (lyMotionView == null) break lookup;
            id = R.id.playerContents;
            View relatedView = ViewBinder.findChildViewById(rootlay, id);
            if (relatedView == null) break lookup;

            // The content views are looked up inside the playerContents view, not the root, so
            // their missing-view errors use childId.
            int childId = R.id.ChannelsDescription;
            contentLookup: {
                LinearLayout channelsDescription = (LinearLayout) ViewBinder.findChildViewById(relatedView, childId);
                if (channelsDescription == null) break contentLookup;
                childId = R.id.ad_banner;
                LinearLayout adBanner = (LinearLayout) ViewBinder.findChildViewById(relatedView, childId);
                if (adBanner == null) break contentLookup;
                childId = R.id.channel_details;
                LinearLayout channelDetails = (LinearLayout) ViewBinder.findChildViewById(relatedView, childId);
                if (channelDetails == null) break contentLookup;
                childId = R.id.channelImage;
                CircleImageView channelImage = (CircleImageView) ViewBinder.findChildViewById(relatedView, childId);
                if (channelImage == null) break contentLookup;
                childId = R.id.channelsCat;
                TextView channelsCat = (TextView) ViewBinder.findChildViewById(relatedView, childId);
                if (channelsCat == null) break contentLookup;
                childId = R.id.channelsRecycler;
                RecyclerView channelsRecycler = (RecyclerView) ViewBinder.findChildViewById(relatedView, childId);
                if (channelsRecycler == null) break contentLookup;
                childId = R.id.channelsTitle;
                TextView channelsTitle = (TextView) ViewBinder.findChildViewById(relatedView, childId);
                if (channelsTitle == null) break contentLookup;
                childId = R.id.live;
                LinearLayout live = (LinearLayout) ViewBinder.findChildViewById(relatedView, childId);
                if (live == null) break contentLookup;
                childId = R.id.live_txt;
                TextView liveTxt = (TextView) ViewBinder.findChildViewById(relatedView, childId);
                if (liveTxt == null) break contentLookup;
                childId = R.id.native_ad;
                LinearLayout nativeAd = (LinearLayout) ViewBinder.findChildViewById(relatedView, childId);
                if (nativeAd == null) break contentLookup;
                childId = R.id.related;
                TextView related = (TextView) ViewBinder.findChildViewById(relatedView, childId);
                if (related == null) break contentLookup;
                childId = R.id.relatedView;
                LinearLayout relatedLayout = (LinearLayout) ViewBinder.findChildViewById(relatedView, childId);
                if (relatedLayout == null) break contentLookup;
                childId = R.id.share_btn_player;
                ImageButton shareBtnPlayer = (ImageButton) ViewBinder.findChildViewById(relatedView, childId);
                if (shareBtnPlayer == null) break contentLookup;

                ContentBinding playerContents = new ContentBinding((LinearLayout) relatedView,
                        channelsDescription, adBanner, channelDetails, channelImage, channelsCat,
                        channelsRecycler, channelsTitle, live, liveTxt, nativeAd,
                        related, relatedLayout, shareBtnPlayer);
                ProgressBar playerProgress = (ProgressBar) ViewBinder.findChildViewById(rootlay, R.id.player_progress);
                // These later root views are checked after contentLookup succeeds, so each sets id
                // itself before breaking out to the outer error.
                if (playerProgress == null) {
                    id = R.id.player_progress;
                    break lookup;
                }
                PlayerView playerPlayerView = (PlayerView) ViewBinder.findChildViewById(rootlay, R.id.player_view);
                if (playerPlayerView == null) {
                    id = R.id.player_view;
                    break lookup;
                }
                TextView tvChannelName = (TextView) ViewBinder.findChildViewById(rootlay, R.id.tv_channel_name);
                if (tvChannelName == null) {
                    id = R.id.tv_channel_name;
                    break lookup;
                }
                // Assumes the inflated root is a SingleViewTouchableMotionLayout; any other root
                // type throws ClassCastException. The same object fills two PlayerBinding
                // positions below.
                SingleViewTouchableMotionLayout root = (SingleViewTouchableMotionLayout) rootlay;
                FrameLayout videoView = (FrameLayout) ViewBinder.findChildViewById(rootlay, R.id.videoView);
                if (videoView == null) {
                    id = R.id.videoView;
                    break lookup;
                }
                View viewBackground = ViewBinder.findChildViewById(rootlay, R.id.viewBackground);
                if (viewBackground == null) {
                    id = R.id.viewBackground;
                    break lookup;
                }
                this.binding = new PlayerBinding(root, content, ivMotionClose, ivMotionPlayPause, lyMotionView, playerContents, playerProgress, playerPlayerView, tvChannelName, root, videoView, viewBackground);
                return root;
            }
            String resourceName = relatedView.getResources().getResourceName(childId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        String resourceName = rootlay.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        // Releases the player and the static reference before canceling requests, so a late
        // response cannot rebuild a player here through this instance.
        releasePlayer();
        instance = null;
        // The channel request is canceled separately from the tagged queue, since it goes through
        // ApiCallback rather than the holder's queue.
        if (channelRequest != null) {
            channelRequest.cancel();
        }
        if (requestQueueHolder != null) {
            RequestQueue queue = requestQueueHolder.requestQueue;
            if (queue != null) {
                // This tag must match the tag set in fetchWmsAuthSign and fetchEncodedStreamUrl.
                // Otherwise their pending requests survive the view and call back into a dead
                // fragment.
                queue.cancelAll("specialCall");
            }
        }
        // Each lifecycle override makes the base call that the lifecycle requires, so it must
        // stay on every path of these overrides.
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the FLAG_SECURE period started in onViewCreated, so the activity can be captured
        // again once the player view is gone.
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing on every pause frees the decoder and network. onResume then relies on
        // needsReload to rebuild the player.
        releasePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player is rebuilt on resume only after shown content was released by onPause, and
        // only when the activity is not in player mode.
        if (!MainActivity.instance.inPlayer && needsReload) {
            initializePlayer();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // The music stream maximum replaces the default 15 and is the scale for adjustVolume's
        // fraction.
        audioManager = (AudioManager) requireActivity().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // requireArguments throws if the fragment was created without arguments; a missing
        // "isVideo" key reads as false.
        isVideo = requireArguments().getBoolean("isVideo");
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.full_screen_btn) {
            // adsShown is set before toggling. If enterFullscreen does nothing because the player
            // is not expanded, it stays true, since only exitFullscreen clears it.
            App.getInstance().adsShown = true;
            if (isFullscreen) {
                exitFullscreen(true);
            } else {
                enterFullscreen(true);
            }
        } else if (viewId == R.id.adjust_btn) {
            // Each click moves to the next mode: 0 goes to FILL, 1 to ZOOM and 2 back to FIT. The
            // icon shown changes with each step.
            switch(resizeMode) {
                case 0:
                    adjustButton.setImageResource(R.drawable.mode_crop);
                    binding.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                    resizeMode = 1;
                    break;
                case 1:
                    binding.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                    adjustButton.setImageResource(R.drawable.mode_none);
                    resizeMode = 2;
                    break;
                case 2:
                    adjustButton.setImageResource(R.drawable.mode_fill);
                    binding.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    resizeMode = 0;
                    break;
            }
        } else if (viewId == R.id.player_back) {
            // Back first leaves fullscreen, then collapses the motion layout. It does nothing
            // while the player is collapsed.
            if (isExpanded) {
                if (isFullscreen) {
                    exitFullscreen(true);
                } else {
                    motionLayout.transitionToStart();
                }
            }
        } else if (view.getId() == R.id.quality) {
            if (!isQualityDialogShown) {
                // The dialog opens only if at least one renderer passes
                // SettingsFragment.isRendererSupported; with no mapped track info yet, the button
                // does nothing.
                MappingTrackSelector.MappedTrackInfo currentInfo = trackSelector.getCurrentMappedTrackInfo();
                boolean isAvailable = false;
                if (currentInfo != null) {
                    for (int rendererIndex = 0; rendererIndex < currentInfo.getRendererCount(); rendererIndex++) {
                        if (SettingsFragment.isRendererSupported(currentInfo, rendererIndex)) {
                            isAvailable = true;
                            break;
                        }
                    }
                }
                if (isAvailable) {
                    isQualityDialogShown = true;
                    DefaultTrackSelector selector = trackSelector;
                    PlayerDismissListener dismissListener = new PlayerDismissListener(this);
                    MappingTrackSelector.MappedTrackInfo mappedTrackInfo = selector.getCurrentMappedTrackInfo();
                    Objects.requireNonNull(mappedTrackInfo);
                    SettingsFragment fragment = new SettingsFragment();
                    DefaultTrackSelector.Parameters parameters = selector.getParameters();
                    TrackSelectionOverrides trackSelectionOverrides = new TrackSelectionOverrides(parameters, mappedTrackInfo, fragment, selector);

                    fragment.titleResId = R.string.track_selection_title;
                    fragment.overrides = trackSelectionOverrides;
                    fragment.dismissListener = dismissListener;
                    // One TrackOption is stored per supported renderer, keyed by renderer index.
                    // Each holds that renderer's disabled flag and its current selection override,
                    // or an empty list when none is set. trackTypes receives the renderer types in
                    // the same order.
                    for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
                        if (!SettingsFragment.isRendererSupported(mappedTrackInfo, rendererIndex)) {
                            continue;
                        }
                        int trackType = mappedTrackInfo.getRendererType(rendererIndex);
                        TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
                        SettingsFragment.TrackOption trackOption = new SettingsFragment.TrackOption();
                        boolean disabled = parameters.getRendererDisabled(rendererIndex);
                        DefaultTrackSelector.SelectionOverride override = parameters.getSelectionOverride(rendererIndex, trackGroups);
                        trackOption.mappedInfo = mappedTrackInfo;
                        trackOption.rendererIndex = rendererIndex;
                        trackOption.disabled = disabled;
                        trackOption.overrides = override == null ? Collections.emptyList() : Collections.singletonList(override);
                        fragment.trackOptions.put(rendererIndex, trackOption);
                        fragment.trackTypes.add(trackType);
                    }
                    fragment.show(requireActivity().getSupportFragmentManager(), null);
                }
            }
        } else if (view.getId() == R.id.iv_mute) {
            // Muting saves the current volume and sets the stream to 0; unmuting restores that
            // saved level. The button icon follows isMuted.
            if (isMuted) {
                isMuted = false;
                muteButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_volume_up));
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
            } else {
                isMuted = true;
                savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                muteButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_volume));
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            }
        } else if (view.getId() == R.id.cast) {
            PackageManager manager = requireActivity().getPackageManager();
            boolean isInstalled = false;
            try {
                // The package counts as available only if it is installed and enabled.
                // NameNotFoundException means it is not installed, so isInstalled stays false.
                isInstalled = manager.getApplicationInfo("de.stefanpledl.localcast", 0).enabled;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            if (isInstalled) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(currentChannel.getUrl()), "video/*");
                intent.setPackage("de.stefanpledl.localcast");
                requireActivity().startActivity(intent);
            } else {
                FragmentActivity activity = requireActivity();
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.AlertDialogTheme);
                builder.setMessage(R.string.cast_dialog);
                DialogClickHandler installClickListener = new DialogClickHandler(activity, 1);
                builder.setPositiveButton("Install", installClickListener);
                DismissListener cancelListener = DismissListener.INSTANCE;
                builder.setNegativeButton("Cancel", cancelListener);

                AlertDialog dlg = builder.create();
                dlg.show();
                // AlertDialog.getButton returns null until the dialog has been shown, so the
                // button colors can only be set after show.
                dlg.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                dlg.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
            }
        }
    }

}
