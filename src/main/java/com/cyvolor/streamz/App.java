/*
 * Application singleton that holds shared state (loaded channels, categories, ad configuration and
 * flags) plus helpers for ads, connectivity, sharing and warnings. onCreate registers the instance
 * and sets up certificate pinning from the network security config. It then fetches ad.json
 * through a Volley queue built on the pinned socket factory. The response reaches the
 * ConfigListener through a CallbackBridge, and with no network, failure code 0 is reported at
 * once. Other screens read and write the public fields directly, so their values depend on the
 * order in which screens and callbacks run.
 */
package com.cyvolor.streamz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Base64;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import ads.ExitListener;
import ads.AdsInitializer;
import ads.RewardedAdCallback;
import ads.UnityAdsShowListener;

import app.player.PlayerFragment;

import callbacks.CallbackBridge;

import com.cyvolor.streamz.Models.AppData;
import com.cyvolor.streamz.Models.CatModel;
import com.cyvolor.streamz.Models.ChannelsModel;
import com.cyvolor.streamz.Models.Highlight;
import com.cyvolor.streamz.Models.Json;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.startapp.sdk.ads.banner.BannerBase;
import com.startapp.sdk.ads.banner.Mrec;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;

import api.ApiCallback;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.datatheorem.android.trustkit.TrustKit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import util.ViewBinder;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class App
        extends Application {

    /**
     * Filled by ApiResponseHandler from the "trending" and "cats" arrays; null until then.
     */
    public ArrayList<ChannelsModel> channels;
    public ArrayList<CatModel> categories;

    public String startAppId = "";
    public String unityGameId = "";
    public AppData appData;
    public boolean adsEnabled = false;
    /**
     * Read by isAdEnabled, where a missing key counts as disabled.
     */
    public JSONObject adConfig;
    public boolean dataLoaded = false;
    public String appLink = "";
    public String signatureKey = "";
    public String appHash = "";
    public String message = "";
    public boolean adsAllowed = false;
    public boolean adsShown = false;
    public String androidId = "xxxxxx";
    /**
     * Index into Json.pkg and Json.names; set by detectBlockedApp and used for the warning dialog
     * text.
     */
    public int detectedAppIndex = 0;
    public boolean interstitialShown = false;
    public boolean interstitialLoaded = false;
    public ArrayList<Highlight> highlights;

    @SuppressLint("StaticFieldLeak")
    public static App instance;
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public Gson gson = new Gson();

    public String apiBaseUrl = "https://apihost.example/newapi/";

    public String configBaseUrl = ViewBinder.baseUrl;

    public boolean ready = true;

    public int appVersion = 1;
    public String hashSalt = "\u5c41\u773c\u6df7\u86cb\u5abd\u5abd\u543b\u6211\u7684\u96de\u5df4";

    public String apkUrl = "https://github.com/example-user/example-repo/raw/main/App_1.0.3.apk";

    /**
     * Returns the instance registered in onCreate; before onCreate has run, this creates a plain
     * App object that the system has not set up.
     */
    public static App getInstance() {
        if (instance == null)
            instance = new App();

        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first, so getInstance() calls later in onCreate return this object.
        instance = this;
        appContext = getApplicationContext();

        // Pinning must be set up before the pinned SSL socket factory is requested below.
        synchronized (TrustKit.class) {
            TrustKit.initializeWithNetworkSecurityConfiguration(
                    this,
                    getResources()
                            .getIdentifier("network_security_config", "xml", getPackageName())
            );
        }

        // Fetch the ad settings (ad.json) over a pinned connection
        HashMap<String, String> headers = new HashMap<>();
        AdsInitializer initializer = new AdsInitializer(this);
        ApiCallback apiCallback = new ApiCallback(this, null, headers, initializer);
        if (getInstance().isNetworkAvailable(apiCallback.context)) {
            String url = getInstance().configBaseUrl + "ad.json";
            ApiCallback.ConfigListener configListener = apiCallback.listener;
            // Kind 2 makes no difference to onResponse; the bridge just forwards the body to the
            // ConfigListener.
            CallbackBridge responseListener = new CallbackBridge(configListener, 2);
            // apiCallback also serves as the Volley error listener.
            Request<String> request = new StringRequest(Request.Method.GET, url, responseListener, apiCallback);
            request.setTag("apiCall");
            Context applicationContext = apiCallback.context.getApplicationContext();
            SSLSocketFactory factory = TrustKit.getInstance().getSSLSocketFactory("www-apimirror.example.com");
            // The queue is stored on apiCallback as well, so a later loader action can re-add a
            // pending request to it.
            RequestQueue queue = apiCallback.queue = Volley.newRequestQueue(applicationContext, new HurlStack(null, factory));
            request.setShouldRetryServerErrors(true);
            // Initial timeout 0 ms, one retry, backoff multiplier 1.0; with server errors marked
            // retryable, a 5xx response gets one more attempt.
            request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0F));
            queue.add(request);
        } else {
            // With no network, no request is made and code 0 goes straight to the listener, which
            // navigates without retrying.
            apiCallback.listener.onLoadFailed(0);
        }
    }

    public void exitApp(Activity activity) {
        // finishAffinity closes the activity stack before System.exit ends the process.
        activity.finishAffinity();
        System.exit(0);
    }

    /**
     * Needs both adsEnabled and adsAllowed. When ad 2 is enabled it takes the whole branch, so ad
     * 4 is never tried, even if the frequency check fails.
     */
    public void showInterstitialAd(Fragment fragment) {
        if (adsEnabled && adsAllowed) {
            if (isAdEnabled(2)) {
                if (shouldShowAd(true)) {
                    // Both flags are reset before loading, so the load and show callbacks track
                    // this attempt.
                    interstitialShown = false;
                    interstitialLoaded = false;
                    UnityAds.load("Interstitial_Android", new RewardedAdCallback(this, fragment));
                    UnityAds.show(fragment.requireActivity(), "Interstitial_Android", new UnityAdsShowListener(this, fragment, true));
                }
            } else {
                if (isAdEnabled(4)) {
                    StartAppAd.showAd(fragment.getContext());
                }
            }
        }
    }

    /**
     * A highlight started in the player: the player gets the same interstitial gate as the other
     * screens.
     */
    public void attachPlayer(PlayerFragment fragment) {
        showInterstitialAd(fragment);
    }

    /**
     * Allowed only when the last show is older than three days and fewer than 2 tries are
     * recorded. Three days is 1000*60*60*24*3 = 259,200,000 ms, which fits in an int. For example,
     * a lastTime of 0 with 0 tries returns true. Interstitials use the UI keys and everything else
     * uses the UR keys.
     */
    public final boolean shouldShowAd(boolean isInterstitial) {
        SharedPreferences shared = appContext.getSharedPreferences("PREFERENCE", MODE_PRIVATE);
        long lastTime = shared.getLong(isInterstitial ? "lastTimeUI" : "lastTimeUR", 0);
        int tries = shared.getInt(isInterstitial ? "triesUI" : "triesUR", 0);
        return lastTime < (System.currentTimeMillis() - (1000 * 60 * 60 * 24 * 3)) && tries < 2;
    }

    public String decodeBase64(String content) {
        // The decoded bytes are turned into text with the platform default charset.
        return new String(Base64.decode(content, Base64.DEFAULT));
    }

    /**
     * Builds a placeholder AppData on first call when none has been set, with an empty link,
     * message and size.
     */
    public AppData getAppData() {
        if (appData == null) {
            appData = new AppData();
            appData.setLink("");
            appData.setMessage("");
            appData.setSize("");

            appData.setWebLink("https://website.example");
        }
        return appData;
    }

    /**
     * Keys 2, 3 and 4 read "ad2" to "ad4", and any other key reads "ad1". A missing or non-boolean
     * value yields false.
     */
    public boolean isAdEnabled(int key) {
        boolean bool;
        try {
            switch (key) {
                case 2:
                    bool = adConfig.getBoolean("ad2");
                    break;

                case 3:
                    bool = adConfig.getBoolean("ad3");
                    break;

                case 4:
                    bool = adConfig.getBoolean("ad4");
                    break;

                default:
                    bool = adConfig.getBoolean("ad1");
            }
        } catch (JSONException e) {
            bool = false;
        }
        return bool;
    }

    public final boolean isNetworkAvailable(Context context) {
        // A null context or any exception gives false; a network that is still connecting counts
        // as available.
        if (context != null) try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            return netInfo != null && netInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    public boolean detectBlockedApp(PackageManager pm) {
        // Stops at the first package in Json.pkg that is installed and enabled, skipping ones that
        // are not found. When none match it returns false and leaves detectedAppIndex unchanged.
        for (int i = 0; i < Json.pkg.length; i++) {
            try {
                if (pm.getApplicationInfo(Json.pkg[i], 0).enabled) {
                    detectedAppIndex = i;
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                /* do nothing */
            }
        }
        return false;
    }

    public void openInChrome(String url) {
        // Tries one browser package first. If no activity handles it, the package is cleared so
        // any handler can open the URL; a second failure propagates.
        Intent chromeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        chromeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        chromeIntent.setPackage("com.android.chrome");

        try {
            appContext.startActivity(chromeIntent);
        } catch (ActivityNotFoundException ex) {
            chromeIntent.setPackage(null);
            appContext.startActivity(chromeIntent);
        }
    }

    /**
     * Copies the installed APK file into the cache directory and offers it through a share
     * chooser.
     */
    public void shareApp(Context context) {
        ApplicationInfo app = appContext.getApplicationInfo();
        String filePath = app.sourceDir;

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");

        // the installed APK
        File extractedFile = new File(filePath);

        try {
            File newFile;

            // Make sure the directory exists.
            File cacheDir = new File(context.getCacheDir() + "/ExtractedApk");

            // If the directory or file cannot be created, the method returns without sharing
            // anything.
            if (!cacheDir.isDirectory()) {
                if (!cacheDir.mkdirs())
                    return;
            }

            // The file name is the app label with spaces removed plus ".apk"; an existing file is
            // overwritten by the copy.
            newFile = new File(cacheDir.getPath() + "/" + context.getString(app.labelRes).replace(" ", "") + ".apk");

            if (!newFile.exists()) {
                if (!newFile.createNewFile())
                    return;
            }

            InputStream in = new FileInputStream(extractedFile);
            OutputStream out = new FileOutputStream(newFile);

            try {
                // Copy the bits from InputStream to OutputStream
                byte[] buf = new byte[1024];
                int len;
                // Copies in 1024-byte chunks until read returns -1.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                in.close();
                out.close();
            }

            System.out.println("File copied.");

            // getUriForFile needs this authority to match a declared FileProvider whose paths
            // cover the cache directory; otherwise it throws.
            Uri uri =
                    FileProvider
                            .getUriForFile(context.getApplicationContext(), "streamindiaprovider", newFile);

            intent.putExtra(Intent.EXTRA_STREAM, uri);

            context.startActivity(Intent.createChooser(intent, "Share app via"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void showPiracyWarning(Activity activity) {
        MaterialAlertDialogBuilder dialog =
                new MaterialAlertDialogBuilder(activity, R.style.AlertDialogTheme);
        // Reads detectedAppIndex, so detectBlockedApp should have run first.
        dialog.setTitle("Detected " + Json.names[detectedAppIndex]);
        String text = "Our app has detected that you'r are using ( " + Json.names[detectedAppIndex] + " ) app in" +
                " your device. if you want to continue to our app then uninstall it.";
        dialog.setMessage(text);
        // Exit is the dialog's only button.
        ExitListener exitListener = new ExitListener(this, activity);
        dialog.setPositiveButton("Exit", exitListener);

        AlertDialog warningDialog = dialog.create();
        warningDialog.show();

        // The positive button holds the Exit action.
        warningDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
    }

    public void addBannerAd(LinearLayout holder, Activity activity) {
        // The banner needs adsAllowed and ad 3 enabled; unlike the interstitial, adsEnabled is not
        // checked.
        if (adsAllowed && isAdEnabled(3)) {
            BannerBase ad = new Mrec(activity);
            ad.loadAd();
            holder.addView(ad);
        }
    }

}
