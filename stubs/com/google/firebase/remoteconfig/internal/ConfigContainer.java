/* Stand-in for Firebase Remote Config's ConfigContainer (not served here): one set of config
   values with its fetch time and A/B experiments. */
package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;

public class ConfigContainer {
    public final JSONObject configsJson;
    public final Date fetchTime;
    public final JSONArray abtExperiments;

    public ConfigContainer(JSONObject configsJson, Date fetchTime, JSONArray abtExperiments) {
        this.configsJson = configsJson;
        this.fetchTime = fetchTime;
        this.abtExperiments = abtExperiments;
    }
}
