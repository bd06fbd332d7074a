/* Stand-in for the file downloader's core (not served here): the requests by task id, their
   sequence numbers and their status. */
package download;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadManager {
    private static DownloadManager instance;

    public final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();
    public final AtomicInteger sequenceGenerator = new AtomicInteger();

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /** State of the request with this id (1 queued, 2 running, 3 paused, 4 completed, 5 cancelled,
     *  6 failed); 0 (unknown) once it is released or was never added. */
    public int getStatus(int taskId) {
        DownloadRequest request = requests.get(taskId);
        return request != null ? request.state : 0;
    }
}
