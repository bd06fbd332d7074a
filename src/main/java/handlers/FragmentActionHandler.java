package handlers;

import app.player.ProgressHolder;
import app.player.UpdateFragment;

import download.DownloadManager;
import download.DownloadRequest;

/**
 * Kind 1: shows the progress of the update screen's running download (percent, "x MB / y MB" and
 * the bar).
 */
public class FragmentActionHandler implements ProgressHolder {
    public final UpdateFragment fragment;
    public final int kind;

    public FragmentActionHandler(UpdateFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void showProgress() {
        // The request for downloadId must still be in the map; get returns null otherwise and the
        // next line throws.
        DownloadRequest request = DownloadManager.getInstance().requests.get(fragment.downloadId);
        // An unknown total (no Content-Length) shows 0%.
        int percent = request.bytesTotal > 0 ? (int) (request.bytesDone * 100 / request.bytesTotal) : 0;
        // E.g. 3,000,000 of 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25; multiplying
        // first keeps the integer division from truncating to 0.
        fragment.binding.downloadProgress.setIndeterminate(false);
        fragment.binding.downloadProgress.setProgress(percent);
        fragment.binding.progressPercent.setText(percent + "%");
        fragment.binding.progressTxt.setText(UpdateFragment.SizeFormatter.formatMegabytes(request.bytesDone)
                + " / " + UpdateFragment.SizeFormatter.formatMegabytes(request.bytesTotal));
    }
}
