/* Stand-in for the Unity Ads SDK's AdMob (SCAR) adapter internals, kept under the renamed package the app names (not served here): the load listener handed to a loader; the app's listeners override nothing. */
package adapi;

public interface AdLoadListener {
}
