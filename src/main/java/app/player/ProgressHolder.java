package app.player;

/**
 * Shows a download's progress; called on the main thread each time the download has read more.
 */
public interface ProgressHolder {
    /**
     * Runs on the main thread for every chunk read, so it should do little work.
     */
    void showProgress();
}
