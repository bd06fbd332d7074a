/* Stand-in for the file downloader's core holder (not served here): one executor pool, made on
   first use again after instance is cleared. */
package executors;

public class ExecutorHolder {
    public static ExecutorHolder instance;

    public final ExecutorPool supplier = new ExecutorPool();

    public static synchronized ExecutorHolder getInstance() {
        if (instance == null) {
            instance = new ExecutorHolder();
        }
        return instance;
    }
}
