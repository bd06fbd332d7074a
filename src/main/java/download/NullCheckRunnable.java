/*
 * Running it only checks that owner is non-null, throwing NullPointerException when it is null.
 */
package download;

import java.util.Objects;

public class NullCheckRunnable implements Runnable {

  public final DownloadRequest owner;

  public NullCheckRunnable(DownloadRequest owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    Objects.requireNonNull(owner);
  }
}
