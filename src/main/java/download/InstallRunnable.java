/*
 * Notifies the owner's listener of success, if one is set, then releases the owner from
 * DownloadManager.
 */
package download;

public class InstallRunnable implements Runnable {
  public final DownloadRequest owner;

  public InstallRunnable(DownloadRequest owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if (owner.listener != null) owner.listener.onSuccess();
    DownloadRequest.release(owner);
  }
}
