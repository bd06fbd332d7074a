/* Stand-in for the Unity Ads SDK's AdMob (SCAR) adapter internals, kept under the renamed package the app names (not served here): what every ad loader offers. */
package adapi;

import android.app.Activity;

public interface AdLoaderContract {
    void show(Activity activity);
}
