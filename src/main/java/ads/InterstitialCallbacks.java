/*
 * Holds the interstitial load callback that InterstitialAdLoader passes to the load call; one
 * holder is built per loader.
 */
package ads;

import adcore.InterstitialConfig;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import common.AdCallbackHolder;

public class InterstitialCallbacks extends AdCallbackHolder {

    /**
     * Final, so the same callback object serves every load from its loader.
     */
    public final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {

    };

    public InterstitialCallbacks(InterstitialConfig interstitialConfig,
                                 InterstitialAdLoader loader) {
        super(5);
        new FullScreenContentCallback() {

        };
    }

}
