/*
 * Downloads an update package into the app's internal files directory and hands it to the system
 * package installer. onViewCreated wires the views, and when a stored flag says the package was
 * downloaded and the file is present, it calls startInstall at once. On API 26 and up,
 * startInstall checks the install-unknown-apps permission and otherwise sends the user to
 * settings; onActivityResult calls it again when that returns OK. installApk opens the file if it
 * exists and otherwise falls through to startDownload. startDownload toggles one request, tracked
 * by downloadId in the shared DownloadManager, between starting, pausing and resuming.
 */
package app.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.cyvolor.streamz.App;
import com.cyvolor.streamz.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import callbacks.StartListener;
import database.DownloadDatabase;
import databinding.UpdateLayoutBinding;
import download.DownloadConfig;
import download.DownloadManager;
import download.DownloadRequest;
import download.DownloadSource;
import download.DownloadTask;
import executors.ExecutorHolder;
import handlers.FragmentActionHandler;
import httpclient.DefaultHttpClient;
import util.ViewBinder;
import widgets.ToastBuilder;

public class UpdateFragment extends Fragment {
    public UpdateLayoutBinding binding;
    /**
     * Only read here, from preferences in onViewCreated; together with a file-exists check it
     * decides on an immediate install.
     */
    public boolean isDownloaded = false;
    /**
     * Key into the DownloadManager status and requests map. It starts at 100 and is replaced by
     * the derived taskId once startDownload creates a request, so later taps pause or resume that
     * request.
     */
    public int downloadId = 100;

    /**
     * On API 26 and up, installing needs the per-app install-unknown-apps permission. Without it,
     * this package's settings screen opens with request code 1234, and the outcome returns through
     * onActivityResult. Earlier versions go straight to installApk.
     */
    public final void startInstall() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (!requireActivity().getPackageManager().canRequestPackageInstalls()) {
                startActivityForResult(new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).setData(Uri.parse(String.format("package:%s", getContext().getPackageName()))), 1234);
            } else {
                this.installApk();
            }
        } else {
            this.installApk();
        }
    }

    /**
     * The file name and directory must match the ones startDownload writes to; otherwise the
     * exists check fails and a new download starts instead of an install.
     */
    public final void installApk() {
        final String FILE_NAME = "Nika_TV.apk";
        final String LOCATION_PATH = requireContext().getApplicationContext().getFilesDir().getAbsolutePath();
        File file = new File(LOCATION_PATH, FILE_NAME);
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The file is exposed through a FileProvider content URI. The read-grant flag lets the
            // installer open it, and the new-task flag starts the installer in its own task.
            Uri uri = FileProvider.getUriForFile(requireContext(), "streamindiaprovider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                requireActivity().startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
                new ToastBuilder(requireContext(), "Update failed, please download and install it from our website.", Toast.LENGTH_SHORT, R.style.mytost).show();
            }
        } else {
            this.startDownload();
        }
    }

    /**
     * Works as a three-way toggle on the status of downloadId: running becomes paused, paused
     * becomes running again, and any other status starts a new download. Example: a tap while
     * downloading pauses, and the next tap resumes.
     */
    public final void startDownload() {
        // download status 2 is running, 3 is paused
        if (2 == DownloadManager.getInstance().getStatus(downloadId)) {
            // pause
            DownloadRequest runningRequest = DownloadManager.getInstance().requests.get(downloadId);
            // Pausing only sets the request state to 3, resets the progress display to zero and
            // hides it. The request stays in the manager's map, so the resume branch can find it.
            if (runningRequest != null) {
                runningRequest.state = 3;
            }
            binding.updateManageBtn.setText(getResources().getString(R.string.update));
            binding.progressTxt.setText("0.0 MB / 0.0 MB");
            binding.downloadProgress.setProgress(0);
            binding.progressPercent.setText("0%");
            binding.downloadProgress.setIndeterminate(false);
            binding.downloadLayout.setVisibility(View.GONE);
            return;
        }
        // Shows an indeterminate white spinner until progress arrives. API 29 and up use
        // BlendModeColorFilter; older versions use the PorterDuff overload.
        binding.downloadLayout.setVisibility(View.VISIBLE);
        binding.downloadProgress.setIndeterminate(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            binding.downloadProgress.getIndeterminateDrawable().
                    setColorFilter(new BlendModeColorFilter(Color.WHITE, BlendMode.SRC_ATOP));
        } else {
            binding.downloadProgress.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        }

        binding.updateManageBtn.setText("Cancel");
        // Resume reuses the paused request under the same id. It sets the state back to 1, submits
        // a new DownloadTask for it and returns before any new request or config is built.
        if (3 == DownloadManager.getInstance().getStatus(downloadId)) {
            // resume
            DownloadRequest pausedRequest = DownloadManager.getInstance().requests.get(downloadId);
            if (pausedRequest != null) {
                pausedRequest.state = 1;
                pausedRequest.task = ExecutorHolder.getInstance().supplier.downloadExecutor.submit(new DownloadTask(pausedRequest));
            }
            return;
        }
        // For a fresh download, the shared DownloadConfig singleton is set to 20-second read and
        // connect timeouts, with a new HTTP client and download database, before the request is
        // made.
        DefaultHttpClient httpClient = new DefaultHttpClient();
        DownloadConfig config = DownloadConfig.instance;
        config.readTimeout = 20000;
        config.connectTimeout = 20000;
        config.userAgent = "PRDownloader";
        config.httpClient = httpClient;
        config.database = new DownloadDatabase();
        DownloadManager.getInstance();
        String url = App.getInstance().apkUrl;
        String dirPath = requireContext().getApplicationContext().getFilesDir().getAbsolutePath();
        DownloadSource downloadSource = new DownloadSource(url, dirPath, "Nika_TV.apk");
        DownloadRequest downloadRequest = new DownloadRequest(downloadSource);
        downloadRequest.listener = new UpdateDownloadListener(this);
        downloadRequest.holder = new FragmentActionHandler(this, 1);
        downloadRequest.startListener = new StartListener() {};

        // the request id is the hash code of the hex MD5 of "url/dirPath/fileName"
        String requestUrl = downloadRequest.url;
        String requestDir = downloadRequest.filePath;
        String requestFile = downloadRequest.fileName;
        String separator = File.separator;
        // Example with url u, directory d and file f on a system whose separator is "/": the key
        // is "u/d/f".
        String key = requestUrl + separator + requestDir + separator + requestFile;
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        // Each digest byte becomes two lowercase hex digits. Masking with 0xff turns byte -1 into
        // 255, giving "ff", and byte 10 is padded to "0a", so a 16-byte MD5 digest always yields
        // 32 characters.
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte value : digest) {
            int unsigned = value & 0xff;
            if (unsigned < 16) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(unsigned));
        }
        // The id is the String hash of that hex text, so the same url, directory and file name
        // always map to the same id and the same slot in the requests map.
        downloadRequest.taskId = hex.toString().hashCode();
        DownloadManager manager = DownloadManager.getInstance();
        // Registering the request under its id makes it reachable for later pause and resume taps.
        manager.requests.put(downloadRequest.taskId, downloadRequest);
        downloadRequest.state = 1;
        downloadRequest.sequenceNumber = manager.sequenceGenerator.incrementAndGet();
        downloadRequest.task = ExecutorHolder.getInstance().supplier.downloadExecutor.submit(new DownloadTask(downloadRequest));
        // Stored after submission, so later taps query this request instead of the initial 100.
        downloadId = downloadRequest.taskId;
    }

    public static final class SizeFormatter {

        /**
         * Divides by 1,048,576 and prints two decimals in the English locale, so the decimal mark
         * is always a dot; 1,572,864 bytes gives "1.50 MB".
         */
        public static String formatMegabytes(long bytes) {
            final double megabytes = bytes / (1024.0 * 1024.0);
            return String.format(Locale.ENGLISH, "%.2f MB", megabytes);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1234 with RESULT_OK retries the install. Any other code or result,
        // including a cancelled settings screen, shows the permission toast.
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
            startInstall();
        } else {
            new ToastBuilder(requireContext(), "Permission required for installing update!", Toast.LENGTH_SHORT, R.style.mytost).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_update, null, false);
        // Builds the binding by hand. missingId always holds the ID currently being looked up, so
        // if a view is absent, the exception below names it. Example: if progress_txt is missing,
        // the chain stops there with missingId set to R.id.progress_txt.
        int missingId = R.id.close_btn_update;
        ImageButton closeButton = (ImageButton) ViewBinder.findChildViewById(view, R.id.close_btn_update);
        if (closeButton != null) {
            missingId = R.id.download_layout;
            LinearLayout downloadLayout = (LinearLayout) ViewBinder.findChildViewById(view, R.id.download_layout);
            if (downloadLayout != null) {
                missingId = R.id.download_progress;
                ProgressBar downloadProgress = (ProgressBar) ViewBinder.findChildViewById(view, R.id.download_progress);
                if (downloadProgress != null) {
                    missingId = R.id.progress_percent;
                    TextView progressPercent = (TextView) ViewBinder.findChildViewById(view, R.id.progress_percent);
                    if (progressPercent != null) {
                        missingId = R.id.progress_txt;
                        TextView progressTxt = (TextView) ViewBinder.findChildViewById(view, R.id.progress_txt);
                        if (progressTxt != null) {
                            missingId = R.id.size;
                            TextView size = (TextView) ViewBinder.findChildViewById(view, R.id.size);
                            if (size != null) {
                                missingId = R.id.update_manage_btn;
                                Button updateManageBtn = (Button) ViewBinder.findChildViewById(view, R.id.update_manage_btn);
                                if (updateManageBtn != null) {
                                    missingId = R.id.webBtn;
                                    Button webBtn = (Button) ViewBinder.findChildViewById(view, R.id.webBtn);
                                    if (webBtn != null) {
                                        // The layout's top-level view must be a RelativeLayout, or
                                        // this cast throws.
                                        RelativeLayout root = (RelativeLayout) view;
                                        binding = new UpdateLayoutBinding(root, closeButton, downloadLayout, downloadProgress,
                                                progressPercent, progressTxt, size, updateManageBtn, webBtn);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onDestroyView() {
        // Clears the shared static ExecutorHolder reference when the view goes away; the null
        // check skips the write when it is already cleared.
        if (ExecutorHolder.instance != null) {
            ExecutorHolder.instance = null;
        }
        super.onDestroyView();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        final String FILE_NAME = "Nika_TV.apk";
        final String LOCATION_PATH = requireContext().getApplicationContext().getFilesDir().getAbsolutePath();
        final String saveFilePath = LOCATION_PATH + "/" + FILE_NAME;
        final File file = new File(saveFilePath);
        binding.closeBtnUpdate.setOnClickListener(new UpdateClickListener(this, 0));
        SharedPreferences preferences = requireActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
        // Reads the downloaded flag from the private PREFERENCE file under the key exactly as
        // written, defaulting to false.
        isDownloaded = preferences.getBoolean("ïsDownloaded", false);
        binding.size.setText(App.getInstance().getAppData().getSize());
        // Needs both the flag and the file on disk; if either is missing, nothing starts until the
        // button is tapped.
        if (isDownloaded && file.exists()) {
            binding.updateManageBtn.setText("Install");
            startInstall();
        }

        binding.updateManageBtn.setOnClickListener(new UpdateButtonListener(this, file));

        binding.webBtn.setOnClickListener(new UpdateClickListener(this, 1));
    }
}
