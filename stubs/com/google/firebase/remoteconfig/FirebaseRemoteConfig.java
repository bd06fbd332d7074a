/* Stand-in for Firebase Remote Config's FirebaseRemoteConfig (not served here): values come from
   the defaults XML given to setDefaultsAsync (read through the app's resources). There is no
   Remote Config backend, so fetchAndActivate() fetches nothing and completes successfully with
   false, leaving the defaults as the values served, as the real library does when nothing new was
   fetched. */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.cyvolor.streamz.App;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

/**
 * Values come only from containers kept in memory. The library runs setDefaultsAsync and
 * setConfigSettingsAsync in the background and persists their results, but here both do their work
 * on the calling thread and return tasks that are already complete. No code here ever fills
 * activatedConfigsCache, so getString and getBoolean answer from the defaults or fall back to ""
 * or false.
 */
public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";
    private static final Pattern TRUE_REGEX =
            Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE_REGEX =
            Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    public final Context context;
    public final FirebaseABTesting firebaseAbt;
    // Continuations run on the calling thread.
    public final Executor executor = Runnable::run;
    public final ConfigCacheClient fetchedConfigsCache;
    public final ConfigCacheClient activatedConfigsCache;
    public final ConfigCacheClient defaultConfigsCache;
    public final ConfigMetadataClient frcMetadata;

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
        firebaseAbt = new FirebaseABTesting();
        fetchedConfigsCache = new ConfigCacheClient(
                new ConfigStorageClient(context, "frc_firebase_fetch.json"));
        activatedConfigsCache = new ConfigCacheClient(
                new ConfigStorageClient(context, "frc_firebase_activate.json"));
        defaultConfigsCache = new ConfigCacheClient(
                new ConfigStorageClient(context, "frc_firebase_defaults.json"));
        frcMetadata = new ConfigMetadataClient(
                context.getSharedPreferences("frc_firebase_settings", Context.MODE_PRIVATE));
    }

    /** One instance per application (App.appContext), as the real one is per FirebaseApp. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        Context appContext = App.appContext;
        // The library keeps one instance per FirebaseApp for the whole process. Here a new
        // App.appContext replaces the instance, and the defaults set on the old one are lost with
        // it.
        if (instance == null || instance.context != appContext) {
            instance = new FirebaseRemoteConfig(appContext);
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // The library writes these settings on its background executor and completes the task
        // later. Here the write is finished before the returned task exists.
        frcMetadata.setConfigSettings(settings);
        return Tasks.forResult(null);
    }

    /** Reads the defaults from an XML resource: {@code <defaultsMap><entry><key>..</key>
     *  <value>..</value></entry>...</defaultsMap>}. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> defaults = getDefaultsFromXml(context, resourceId);
        // The library saves defaults to a file through its storage client. Here they live only in
        // this cache, so each new process or instance has to call setDefaultsAsync again.
        defaultConfigsCache.put(new ConfigContainer(new JSONObject(defaults), new Date(0L),
                new JSONArray()));
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        // Nothing can be fetched (no backend), so fetchedConfigsCache stays empty and there is
        // nothing to activate.
        return Tasks.forResult(false);
    }

    public String getString(String key) {
        String activatedString = getStringFromCache(activatedConfigsCache, key);
        if (activatedString != null) {
            return activatedString;
        }
        String defaultsString = getStringFromCache(defaultConfigsCache, key);
        if (defaultsString != null) {
            return defaultsString;
        }
        Log.w(TAG, "No value of type 'String' exists for parameter key '" + key + "'.");
        return "";
    }

    public boolean getBoolean(String key) {
        String activatedString = getStringFromCache(activatedConfigsCache, key);
        if (activatedString != null) {
            if (TRUE_REGEX.matcher(activatedString).matches()) {
                return true;
            } else if (FALSE_REGEX.matcher(activatedString).matches()) {
                return false;
            }
        }
        String defaultsString = getStringFromCache(defaultConfigsCache, key);
        if (defaultsString != null) {
            if (TRUE_REGEX.matcher(defaultsString).matches()) {
                return true;
            } else if (FALSE_REGEX.matcher(defaultsString).matches()) {
                return false;
            }
        }
        Log.w(TAG, "No value of type 'Boolean' exists for parameter key '" + key + "'.");
        return false;
    }

    /** Turns the A/B experiments of a config response into one key/value map per experiment. */
    public static List<Map<String, String>> toExperimentInfoMaps(JSONArray abtExperiments)
            throws JSONException {
        List<Map<String, String>> experimentInfoMaps = new ArrayList<>();
        for (int index = 0; index < abtExperiments.length(); index++) {
            Map<String, String> experimentInfo = new HashMap<>();
            JSONObject abtExperiment = abtExperiments.getJSONObject(index);
            Iterator<String> experimentKeys = abtExperiment.keys();
            while (experimentKeys.hasNext()) {
                String key = experimentKeys.next();
                experimentInfo.put(key, abtExperiment.getString(key));
            }
            experimentInfoMaps.add(experimentInfo);
        }
        return experimentInfoMaps;
    }

    private static String getStringFromCache(ConfigCacheClient cacheClient, String key) {
        Task<ConfigContainer> task = cacheClient.get();
        ConfigContainer container = task.isSuccessful() ? task.getResult() : null;
        if (container == null) {
            return null;
        }
        try {
            return container.configsJson.getString(key);
        } catch (JSONException e) {
            return null;
        }
    }

    private static Map<String, String> getDefaultsFromXml(Context context, int resourceId) {
        Map<String, String> defaultsMap = new HashMap<>();
        try {
            Resources resources = context.getResources();
            XmlResourceParser xmlParser = resources.getXml(resourceId);
            String curTag = null;
            String key = null;
            String value = null;
            int eventType = xmlParser.getEventType();
            while (eventType != XmlResourceParser.END_DOCUMENT) {
                if (eventType == XmlResourceParser.START_TAG) {
                    curTag = xmlParser.getName();
                } else if (eventType == XmlResourceParser.END_TAG) {
                    if (xmlParser.getName().equals("entry")) {
                        if (key != null && value != null) {
                            defaultsMap.put(key, value);
                        } else {
                            Log.w(TAG, "An entry in the defaults XML has an invalid key and/or"
                                    + " value tag.");
                        }
                        key = null;
                        value = null;
                    }
                    curTag = null;
                } else if (eventType == XmlResourceParser.TEXT && curTag != null) {
                    if (curTag.equals("key")) {
                        key = xmlParser.getText();
                    } else if (curTag.equals("value")) {
                        value = xmlParser.getText();
                    } else {
                        Log.w(TAG, "Encountered an unexpected tag while parsing the defaults XML.");
                    }
                }
                eventType = xmlParser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e(TAG, "Encountered an error while parsing the defaults XML file.", e);
        }
        return defaultsMap;
    }
}
