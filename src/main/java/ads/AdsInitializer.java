package ads;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.cyvolor.streamz.App;

import api.ApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the raw ad.json text. It is kept Base64-encoded under "ad" in the "PREFERENCE" prefs,
 * where MainActivity and AdActivity read it, and its "enabled" flag becomes App.adsEnabled.
 */
public class AdsInitializer implements ApiCallback.ConfigListener {

    public final App app;

    public AdsInitializer(App app) {
        this.app = app;
    }

    @Override
    public void onAppDataReceived(String data) {
        // Text that is not a JSON object is not stored, so the last stored (or default) ad stays.
        try {
            // JSON parsing comes before the write, so only text that parses as a JSON object
            // reaches the prefs.
            JSONObject ad = new JSONObject(data);
            app.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit()
                    .putString("ad", Base64.encodeToString(data.getBytes(), Base64.NO_WRAP)).apply();
            // The text is already stored here, so a missing or non-boolean "enabled" (getBoolean
            // throws) keeps the new ad but leaves adsEnabled unchanged.
            app.adsEnabled = ad.getBoolean("enabled");
        } catch (JSONException e) {
            Log.d("AdsInitializer", "bad ad config: " + e.getMessage());
        }
    }

    @Override
    public void onLoadFailed(int code) {
        // The stored ad (or MainActivity's default) stays in use and adsEnabled keeps its value.
        Log.d("AdsInitializer", "ad config not loaded: " + code);
    }
}
