/* Stand-in for the file downloader's default HTTP client (not served here): opens the request's
   URL with its timeouts, the configured user agent and a Range header to resume. */
package httpclient;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import download.DownloadConfig;
import download.DownloadRequest;

public class DefaultHttpClient {

    /** Connected; asks for the bytes from offset on when offset > 0. */
    public HttpURLConnection connect(DownloadRequest request, long offset) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        connection.setConnectTimeout(request.connectTimeout);
        connection.setReadTimeout(request.readTimeout);
        if (DownloadConfig.instance.userAgent != null) {
            connection.setRequestProperty("User-Agent", DownloadConfig.instance.userAgent);
        }
        if (offset > 0) {
            connection.setRequestProperty("Range", "bytes=" + offset + "-");
        }
        connection.connect();
        return connection;
    }
}
