/*
 * Reaches the update screen through Splash. App.php is fetched raw from the replacement server and
 * its base64 data decoded. The data is edited to enabled false and version 9, then passed to
 * onAppDataReceived, and the retry button is pressed to add the fragment tagged update. The tests
 * then press the download button and check three cases: a finished 3 MB download with the
 * install-settings intent, a download that ends after the screen closed and is recorded in
 * preferences, and a download from a dead address that shows a toast and resets the button.
 */
package com.cyvolor.streamz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.cyvolor.streamz.Activates.Splash;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.player.UpdateFragment;

/** The update screen downloads the new version and offers its install. */
public class UpdateTest extends AppTestBase {

    /** Splash routed to state 5 by app data with a newer version; its button opens the screen. */
    private UpdateFragment updateScreen() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Support.waitFor(() -> splash.navigator.binding.root.isShown() || App.getInstance().dataLoaded);
        String data = Support.get("api/app.php");
        // The server's reply carries the app data base64-encoded in its data field; decoding it
        // gives the JSON object edited below.
        JSONObject appData = new JSONObject(App.getInstance().decodeBase64(new JSONObject(data).getString("data")));
        splash.onAppDataReceived(appData.put("enabled", false).put("version", 9).toString());
        splash.navigator.binding.retryBtn.performClick();
        // The button's fragment transaction is only queued, and idling the main looper commits it
        // so findFragmentByTag can find it.
        Support.idle();
        return (UpdateFragment) splash.getSupportFragmentManager().findFragmentByTag("update");
    }

    @Test
    public void downloadsTheApkAndOffersItsInstall() throws Exception {
        UpdateFragment update = updateScreen();
        assertEquals("3 MB", update.binding.size.getText().toString());
        update.binding.updateManageBtn.performClick();
        File apk = new File(update.requireContext().getFilesDir(), "Nika_TV.apk");
        assertTrue(Support.waitFor(() -> update.isDownloaded));
        // 3145728 bytes is 3 × 1024 × 1024, the same 3 MB the size label shows.
        assertEquals(3145728, apk.length());
        assertEquals("100%", update.binding.progressPercent.getText().toString());
        // The unknown-sources settings screen is requested with a result; Robolectric records that
        // request instead of opening anything.
        Intent install = shadowOf(update.requireActivity()).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, install.getAction());
    }

    /** Closed while it downloads: the download ends without the screen and is remembered. */
    @Test
    public void downloadEndsAfterTheScreenWasClosed() throws Exception {
        UpdateFragment update = updateScreen();
        update.binding.updateManageBtn.performClick();
        update.binding.closeBtnUpdate.performClick();
        Support.idle();
        assertFalse(update.isAdded());
        SharedPreferences preferences = App.getInstance().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
        // The flag can only turn true after the fragment was removed, so this proves the download
        // went on without the screen.
        assertTrue(Support.waitFor(() -> preferences.getBoolean("ïsDownloaded", false)));
    }

    @Test
    public void failedDownloadShowsItsError() throws Exception {
        UpdateFragment update = updateScreen();
        // Set after the screen is built but before the press, so the download goes to the dead
        // port.
        App.getInstance().apkUrl = Support.NOTHING_LISTENS + "streamz.apk";
        update.binding.updateManageBtn.performClick();
        assertTrue(Support.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Download failed"));
        // After a failure the button reads Update again, so the download can be started once more.
        assertEquals("Update", update.binding.updateManageBtn.getText().toString());
    }
}
