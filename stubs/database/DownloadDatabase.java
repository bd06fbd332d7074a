/* Stand-in for the file downloader's no-op database (not served here): keeps no rows; a download
   resumes from the bytes already on disk. */
package database;

public class DownloadDatabase {
}
