/* Stand-in for the Unity Ads SDK's AdMob (SCAR) adapter internals, kept under the renamed package the app names (not served here): receives a loader's errors. */
package adcore;

public interface ErrorHandler {
    void handleError(AdErrors error);
}
