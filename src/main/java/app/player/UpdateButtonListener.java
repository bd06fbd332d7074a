package app.player;

import android.view.View;

import java.io.File;

/**
 * The update screen's main button: installs the downloaded file, otherwise starts, pauses or
 * resumes the download.
 */
public class UpdateButtonListener implements View.OnClickListener {
    public final UpdateFragment fragment;
    public final File file;

    public UpdateButtonListener(UpdateFragment fragment, File file) {
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        // The flag alone is not enough: if the file is gone, the tap downloads again.
        if (fragment.isDownloaded && file.exists()) {
            fragment.startInstall();
        } else {
            fragment.startDownload();
        }
    }
}
