package com.cyvolor.streamz;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test and start helpers: the API replacement (stubs/server) on its default port, waiting on the
 * main looper while requests run, and the texts a screen shows.
 */
public final class Support {

    /** The API base that remote config's defaults give. */
    public static final String API = "http://127.0.0.1:8089/api/";
    /** An API base on this machine where nothing answers (the discard port). */
    public static final String NOTHING_LISTENS = "http://127.0.0.1:9/";

    private Support() {
    }

    /** Starts stubs/server/api_server.py once per JVM, unless something already answers there. */
    public static synchronized void startServer() throws Exception {
        // The property marks this JVM as already having a server. It is set even when a server run
        // by another process was found.
        if (System.getProperty("streamz.server") != null) {
            return;
        }
        // Any listener on 8089 counts, whether or not it is the API replacement.
        if (!answers()) {
            // The path is relative, so the JVM must run from the project root. Merging stderr lets
            // a start-up error show up as the first line.
            Process server = new ProcessBuilder("python3", "stubs/server/api_server.py")
                    .redirectErrorStream(true).start();
            BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
            // This blocks until the server prints a line or exits. A server that prints nothing
            // leaves this call waiting.
            String line = out.readLine();
            if (line == null || !line.contains("listening")) {
                throw new IllegalStateException("api server did not start: " + line);
            }
            // Reading the output keeps the server from blocking once the pipe buffer fills.
            Thread drain = new Thread(() -> {
                try {
                    while (out.readLine() != null) {
                        // discard the request log
                    }
                } catch (Exception ignored) {
                }
            });
            // As a daemon, the drain thread does not keep the JVM alive after the tests.
            drain.setDaemon(true);
            drain.start();
            // Only a server started here is destroyed at JVM exit.
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        }
        System.setProperty("streamz.server", "http://127.0.0.1:8089/");
    }

    private static boolean answers() {
        try (java.net.Socket ignored = new java.net.Socket("127.0.0.1", 8089)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The replacement server's raw answer to path (no app code involved). */
    public static String get(String path) throws Exception {
        // openStream throws for an HTTP error status, so a missing path fails the caller instead
        // of returning a body.
        try (java.io.InputStream in = new java.net.URL("http://127.0.0.1:8089/" + path).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper until done holds (requests answer on other threads) or 15 s pass. */
    public static boolean waitFor(BooleanSupplier done) {
        // The timeout is 15000 ms. The method returns false on a timeout or an interrupt, and
        // callers that ignore the result simply proceed.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Responses are posted to the main looper from network threads. Running the queue
            // first lets them arrive before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                // The 20 ms pause lets background threads progress, giving at most about 750 polls
                // in 15 s.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Runs what is queued on the main looper, e.g. a dialog button's listener. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of every shown TextView (buttons included) below view, in layout order. */
    public static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        collect(view, found);
        return found;
    }

    private static void collect(View view, List<String> found) {
        // isShown also needs every ancestor visible, so a hidden subtree is skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Subclasses such as Button count too, and empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The walk is depth-first, a parent before its children and children in index order.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), found);
            }
        }
    }
}
