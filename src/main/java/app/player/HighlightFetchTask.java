package app.player;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.cyvolor.streamz.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import widgets.ToastBuilder;

/**
 * Highlight type 1: the highlight URL is a page or JSON that names the media; the first .m3u8,
 * .mpd or .mp4 URL in it is played.
 */
public final class HighlightFetchTask extends AsyncTask<String, Void, String> {
    private static final Pattern MEDIA_URL = Pattern.compile(
            "https?://[^\\s\"'<>\\\\]+?\\.(?:m3u8|mpd|mp4)(?:\\?[^\\s\"'<>\\\\]*)?");

    public final PlayerFragment fragment;
    public final Context context;
    public final String url;

    public HighlightFetchTask(PlayerFragment fragment, Context context, String url) {
        this.fragment = fragment;
        this.context = context;
        this.url = url;
    }

    /**
     * Runs off the main thread, and the address comes from execute's first argument. Any I/O
     * failure, including a 15 s connect or read time-out, gives null.
     */
    @Override
    protected String doInBackground(String... urls) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // HttpURLConnection throws here for HTTP error statuses, so those also end as null.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                // JSON escapes slashes ("https:\/\/..."); unescaped, they match like page text.
                String text = new String(out.toByteArray(), StandardCharsets.UTF_8).replace("\\/", "/");
                Matcher matcher = MEDIA_URL.matcher(text);
                // Only the first match is used, and no match gives null.
                return matcher.find() ? matcher.group() : null;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String mediaUrl) {
        // The fragment may have been detached during the download, and its views and context must
        // not be used then.
        if (!fragment.isAdded()) {
            return;
        }
        if (mediaUrl == null) {
            showFailure(fragment, context);
        } else {
            play(fragment, mediaUrl);
        }
    }

    /** Plays a resolved highlight as playHighlight plays a direct one (type 0). */
    public static void play(PlayerFragment fragment, String mediaUrl) {
        fragment.currentChannel.setUrl(mediaUrl);
        fragment.currentUri = Uri.parse(mediaUrl);
        fragment.needsReload = true;
        fragment.initializePlayer();
        fragment.loadHighlights();
    }

    /** The highlight could not be resolved: says so and shows the other highlights. */
    public static void showFailure(PlayerFragment fragment, Context context) {
        new ToastBuilder(context, context.getString(R.string.highlight_failed), Toast.LENGTH_LONG, R.style.mytost).show();
        fragment.loadHighlights();
    }
}
