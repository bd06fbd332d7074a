/* Stand-in for the Unity Ads SDK's AdMob (SCAR) adapter internals, kept under the renamed package the app names (not served here): base of a loader's callbacks; keeps the load listener the loader was asked to report to. */
package common;

import adapi.AdLoadListener;

public class AdCallbackHolder {
    public AdLoadListener listener;

    public AdCallbackHolder(int kind) {
        // the app always passes 5; the value selects nothing here
    }
}
