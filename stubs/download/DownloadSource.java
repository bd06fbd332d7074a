/* Stand-in for the file downloader's request builder (not served here): where to fetch from and
   where to save; DownloadRequest copies these. */
package download;

public class DownloadSource {
    public final String url;
    public final String filePath;
    public final String fileName;

    public DownloadSource(String url, String filePath, String fileName) {
        this.url = url;
        this.filePath = filePath;
        this.fileName = fileName;
    }
}
