package app.player;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.cyvolor.streamz.App;
import com.cyvolor.streamz.R;

import download.results.DownloadCallback;
import download.results.DownloadResult;
import widgets.ToastBuilder;

/**
 * Ends the update screen's download: on success remembers it ("ïsDownloaded", the key the screen
 * reads) and installs; on failure says why and puts the screen back to "Update". A download that
 * ends after the screen was closed is still remembered; the screen's part is skipped.
 */
public class UpdateDownloadListener implements DownloadCallback {
    public final UpdateFragment fragment;

    public UpdateDownloadListener(UpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        App.getInstance().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit()
                .putBoolean("ïsDownloaded", true).apply();
        if (!fragment.isAdded()) {
            return;
        }
        // isDownloaded is set before installing, so a later tap on the button goes to
        // startInstall.
        fragment.isDownloaded = true;
        fragment.binding.updateManageBtn.setText("Install");
        fragment.startInstall();
    }

    @Override
    public void onFailure(DownloadResult result) {
        // Unlike success, a failure after the screen closes records nothing, because the views it
        // resets are gone.
        if (!fragment.isAdded()) {
            return;
        }
        new ToastBuilder(fragment.requireContext(), "Download failed: " + result.message, Toast.LENGTH_SHORT, R.style.mytost).show();
        fragment.binding.updateManageBtn.setText(fragment.getResources().getString(R.string.update));
        // The progress widgets go back to their starting text and values, so a new attempt starts
        // from zero.
        fragment.binding.progressTxt.setText("0.0 MB / 0.0 MB");
        fragment.binding.downloadProgress.setProgress(0);
        fragment.binding.progressPercent.setText("0%");
        fragment.binding.downloadProgress.setIndeterminate(false);
        // The progress area stays hidden until another download starts.
        fragment.binding.downloadLayout.setVisibility(View.GONE);
    }
}
