/* Stand-in for the file downloader's (PRDownloader-like, not served here) global config: timeouts,
   user agent, HTTP client and database that every DownloadRequest and DownloadTask read. */
package download;

import database.DownloadDatabase;
import httpclient.DefaultHttpClient;

public class DownloadConfig {
    public static final DownloadConfig instance = new DownloadConfig();

    public int readTimeout;
    public int connectTimeout;
    public String userAgent;
    public DefaultHttpClient httpClient;
    public DownloadDatabase database;
}
