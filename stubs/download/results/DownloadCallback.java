/* Stand-in for the file downloader's download listener (not served here). */
package download.results;

public interface DownloadCallback {
    void onSuccess();

    void onFailure(DownloadResult result);
}
