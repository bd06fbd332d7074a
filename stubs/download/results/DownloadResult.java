/* Stand-in for the file downloader's error result (not served here): what went wrong. */
package download.results;

public class DownloadResult {
    public final String message;

    public DownloadResult(String message) {
        this.message = message;
    }
}
