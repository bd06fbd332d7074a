/* Stand-in for the file downloader's download runnable (not served here): fetches request.url over
   HttpURLConnection into filePath/fileName, resuming after the bytes already on disk. */
package download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import download.results.DownloadResult;
import executors.ExecutorHolder;

public class DownloadTask implements Runnable {
    public final DownloadRequest request;

    public DownloadTask(DownloadRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (request.state != 1) {
            return; // paused or cancelled before it started
        }
        request.state = 2;
        File file = new File(request.filePath, request.fileName);
        HttpURLConnection connection = null;
        try {
            long done = file.length();
            connection = DownloadConfig.instance.httpClient.connect(request, done);
            int code = connection.getResponseCode();
            if (code == 416) {
                // nothing left after the bytes on disk: they are not a prefix of this file, start over
                connection.disconnect();
                file.delete();
                done = 0;
                connection = DownloadConfig.instance.httpClient.connect(request, 0);
                code = connection.getResponseCode();
            }
            if (code == HttpURLConnection.HTTP_OK) {
                done = 0; // the server sent the whole file
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                request.fail(new DownloadResult("Server answered " + code));
                return;
            }
            long length = connection.getContentLengthLong();
            request.bytesDone = done;
            request.bytesTotal = length < 0 ? -1 : done + length;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file, done > 0)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (request.state != 2) {
                        return; // paused or cancelled: the partial file stays for a Range resume
                    }
                    out.write(buffer, 0, read);
                    request.bytesDone += read;
                    request.showProgress();
                }
            }
            request.state = 4;
            ExecutorHolder.getInstance().supplier.callbackExecutor.execute(new InstallRunnable(request));
        } catch (IOException e) {
            request.fail(new DownloadResult(e.toString()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
