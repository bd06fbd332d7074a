/*
 * Runs the launch checks that decide whether the main screen opens. onCreate verifies the layout,
 * sets up remote config and the SlideClickAction navigator, and starts a remote config fetch
 * handled by UpdateChecker and AsyncCallbackHandler. checkInstallAndStart and checkDeviceAndRoute
 * test, in turn, for an enabled package whose name is this one without its "2", the version limit,
 * blocked apps, the package name, root and a cloned files path, and start the "app.php" load only
 * when all of them pass. onAppDataReceived fills the shared App instance that checkDeviceAndRoute
 * and launchMainScreen read. onLoadFailed and onLoaderAction use navigator to show numbered
 * screens and to retry the load.
 */
package com.cyvolor.streamz.Activates;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import util.ViewBinder;

import callbacks.AsyncCallbackHandler;
import callbacks.DialogClickHandler;
import callbacks.UpdateChecker;

import com.cyvolor.streamz.App;
import com.cyvolor.streamz.Models.AppData;
import com.cyvolor.streamz.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.scottyab.rootbeer.RootBeer;
import com.scottyab.rootbeer.RootBeerNative;
import com.scottyab.rootbeer.util.QLog;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;

import app.player.UpdateFragment;

import databinding.ErrorLayoutBinding;

import api.ApiCallback;
import helpers.SlideClickAction;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This activity is passed as the listener to both SlideClickAction and ApiCallback.
 */
public class Splash extends AppCompatActivity implements SlideClickAction.Listener, ApiCallback.ConfigListener {
	/**
	 * Set in onCreate once the layout checks pass; every navigate call in this class depends on
	 * it.
	 */
	public SlideClickAction navigator;

    @Override
    public void onAppDataReceived(String appData) {
        App app = App.getInstance();
        UpdateChecker updateChecker = new UpdateChecker(Splash.this);
        Log.d("applog", "appData received");
        try {
            JSONObject object = new JSONObject(appData);
            app.adConfig = object.getJSONObject("ads");
            app.startAppId = app.adConfig.getString("startId");
            app.unityGameId = app.adConfig.getString("unityId");
            app.adsAllowed = app.adConfig.getBoolean("enabled");
            // dataLoaded becomes true once the four ad fields parse, even if a later key then
            // sends control to the catch.
            app.dataLoaded = true;
            String signature = object.getString("signature");
            app.appData = new AppData();
            app.appLink = object.getString("link");
            app.appData.setLink(app.appLink);
            app.appData.setSize(object.getString("size"));
            app.appData.setMessage(object.getString("message"));
            app.appData.setWebLink(object.getString("webLink"));
            // The value is read and dropped, so a missing "webApi" key still ends in the catch
            // branch.
            object.getString("webApi");
            // These four values go into the same "PREFERENCE" file that checkDeviceAndRoute uses
            // for its flags.
            SharedPreferences.Editor editor = App.appContext.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit();
            editor.putString("telegram", object.getString("telegram")).apply();
            editor.putString("des", object.getString("des")).apply();
            editor.putString("btc", object.getString("btc")).apply();
            editor.putString("qr", object.getString("qr")).apply();
            // the key is built from both ends of the signature, reversed; the middle part is passed on
            app.signatureKey = signature.substring(0, 20) + signature.substring(48, 68);
            app.signatureKey = new StringBuilder(app.signatureKey).reverse().toString();
            // Characters 20 to 47, 28 in all, form the token handed to UpdateChecker.
            String token = signature.substring(20, 48);
            // The "version" value is kept in appVersion. Above 8 means an update is required, and
            // checkDeviceAndRoute tests the same limit again.
            app.appVersion = object.getInt("version");
            app.appHash = object.getString("hash");
            boolean enabled = object.getBoolean("enabled");
            updateChecker.checkUpdates(token, app.appVersion > 8, enabled);
        } catch (JSONException e1) {
            e1.printStackTrace();
            // an answer that lacks a key is a bad answer: the state screen offers a retry
            navigator.navigate(2);
        }
    }

    @Override
    public void onLoadFailed(int type) {
        Log.d("applog", "onFailure: "+type);

        switch (type) {
            case 1:
            case 2:
                if (dataLoader.retried) {
                    dataLoader.retried = false;
                    dataLoader.execute();
                } else {
                    dataLoader.retried = true;
                    navigator.navigate(type);
                }
                break;
            // Any other type goes straight to its screen, with no automatic retry.
            default:
                navigator.navigate(type);

        }
    }

    @Override
    public void onLoaderAction(int action) {
        switch (action){
            case 0:
            case 1:
                if (dataLoader != null) {
                    dataLoader.execute();
                }
                break;

        case 2:

            // Flipping retried here changes how the next failure of type 1 or 2 is handled in
            // onLoadFailed. This case needs dataLoader, which is only created after every check in
            // checkDeviceAndRoute passes.
            dataLoader.retried = !dataLoader.retried;
            dataLoader.execute();
            break;

            case 5:
                UpdateFragment updaterFragment= new UpdateFragment();
                FragmentManager fragmentManager= getSupportFragmentManager();
                FragmentTransaction fragmentTransaction= fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.Container_Main ,updaterFragment,"update");
                // Because it is on the back stack, onBackPressed pops the update screen instead of
                // finishing every activity in the task affinity.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

        }
    }


    /**
     * Fetches at most once per 86400 seconds, one day, as set in onCreate.
     */
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Null until checkDeviceAndRoute starts the "app.php" load.
     */
    public ApiCallback dataLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Turns off the StartApp splash ad; it is the first call, ahead of super.onCreate.
        StartAppAd.disableSplash();

        super.onCreate(savedInstanceState);


        // the layout must contain all of its required views
        View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        int missingId = R.id.Container_Main;
        if (ViewBinder.findChildViewById(view, R.id.Container_Main) != null) {
            missingId = R.id.error_layout_splash;
            View errorView = ViewBinder.findChildViewById(view, R.id.error_layout_splash);
            if (errorView != null) {
                ErrorLayoutBinding errorLayoutSplash = ErrorLayoutBinding.bind(errorView);
                if (ViewBinder.findChildViewById(view, R.id.imageView) != null) {
                    if (ViewBinder.findChildViewById(view, R.id.loading_txt) != null) {
                        // The root of activity_splash must be a ConstraintLayout, or this cast
                        // throws ClassCastException.
                        setContentView((ConstraintLayout) view);

                        remoteConfig = FirebaseRemoteConfig.getInstance();
                        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                                .setMinimumFetchIntervalInSeconds(86400)
                                .build();
                        // Both config calls are asynchronous, and fetchAndActivate below does not
                        // wait for them.
                        remoteConfig.setConfigSettingsAsync(configSettings);
                        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);


                        // Built with the bound error layout and this activity as its listener,
                        // before the fetch starts.
                        navigator =new SlideClickAction(this, errorLayoutSplash,this);

                        // Listeners registered with an activity are removed when it stops.
                        // UpdateChecker receives completion, and AsyncCallbackHandler with code 1
                        // receives failure.
                        remoteConfig.fetchAndActivate()
                                .addOnCompleteListener(this,new UpdateChecker(Splash.this))
                                .addOnFailureListener(this,new AsyncCallbackHandler(Splash.this,1));
                        return;
                    }
                    missingId = R.id.loading_txt;
                } else {
                    missingId = R.id.imageView;
                }
            }
        }
        // Reached only when a required view is missing; getResourceName supplies the full resource
        // name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        if (dataLoader!=null){
            dataLoader.cancel();

        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 1002, whatever its resultCode, reruns all the device checks.
        if (requestCode == 1002) {checkDeviceAndRoute();}

    }

    @Override
    public void onBackPressed() {

        // While the fragment manager's back stack has entries, back pops it instead of closing.
        // With an empty back stack, every activity in the task affinity is finished.
        int size = getSupportFragmentManager().getBackStackEntryCount();
        if (size > 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        finishAffinity();
    }

    /**
     * The package name is looked up with every "2" removed. Example: for a package "x.y2" the
     * lookup is "x.y". If that package is installed and enabled, a dialog asks for its removal and
     * routing stops. In every other case, including NameNotFoundException, checkDeviceAndRoute
     * runs.
     */
    public final void checkInstallAndStart() {
        try {
            // the package name without the "2" must not be installed as well; without a "2" that
            // name is this app itself, which is no old install
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName().replace("2", ""), 0);
            if(info.enabled && !info.packageName.equals(getPackageName())) {
                MaterialAlertDialogBuilder builder=new MaterialAlertDialogBuilder(Splash.this,0);
                builder.setTitle(R.string.old_error_title);
                builder.setMessage(R.string.old_error_message);
                builder.setPositiveButton("Uninstall", new DialogClickHandler(Splash.this,0));
                // Not cancelable, so the Uninstall button, handled by DialogClickHandler with code
                // 0, is the only way to close it.
                builder.setCancelable(false);
                builder.create().show();
            }else {
                checkDeviceAndRoute();
            }

        } catch (PackageManager.NameNotFoundException e1) {
             checkDeviceAndRoute();
        }
    }

    /**
     * The checks run in a fixed order: version limit, blocked apps, package name, root and cloned
     * path. The first one that fails picks the outcome: screen 5, the piracy warning, screen 4,
     * screen 7 or exit. Only a device that passes every check starts the app data load.
     */
    public final void checkDeviceAndRoute() {
        // appVersion holds "version" from the app data. A value above 8 marks isUpdateAvailable
        // and shows screen 5 without loading data.
        boolean isSupportedVersion = App.getInstance().appVersion <= 8;
        if(!isSupportedVersion){
            // A device over the limit joins the "oldVersion" messaging topic, and the "PREFERENCE"
            // flag records the waiting update.
            FirebaseMessaging.getInstance().subscribeToTopic("oldVersion");
            getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("isUpdateAvailable", true).apply();
            navigator.navigate(5);

        }else{
            String ANDROID_ID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            // If ANDROID_ID is null, androidId keeps its previous value.
            if(ANDROID_ID!=null){
                App.getInstance().androidId =ANDROID_ID;
            }
            boolean rooted;
            PackageManager packageManager = getPackageManager();

            // A blocked app ends routing here, so the first-run flag at the end of this method is
            // not cleared on this path.
            if (App.getInstance().detectBlockedApp(packageManager)) {
                App.getInstance().showPiracyWarning(this);
                return;
            }

            // Only the exact package "com.cyvolor.streamz" runs the checks and loads data. Any other
            // package name goes to screen 4.
            if (getApplicationContext().getPackageName().equals("com.cyvolor.streamz")) {
                RootBeer rootDetector = new RootBeer(Splash.this);
                // Each later check runs only while rooted is false, so the first positive result
                // skips the rest.
                rooted = rootDetector.detectRootManagementApps(ViewBinder.rootManagementApps);
                if (!rooted) {
                    rooted = rootDetector.detectPotentiallyDangerousApps(ViewBinder.dangerousAppPackages)
                            || rootDetector.checkForBinary("su");
                }
                if (!rooted) {
                    // system properties of a debuggable or insecure build
                    HashMap<String, String> dangerousProps = new HashMap<>();
                    dangerousProps.put("ro.debuggable", "1");
                    dangerousProps.put("ro.secure", "0");
                    String[] propLines;
                    Process process = null;
                    try {
                        process = Runtime.getRuntime().exec("getprop");
                        InputStream inputStream = process.getInputStream();
                        if (inputStream != null) {
                            // The \A delimiter makes next() return the whole output as one token.
                            // Empty output throws NoSuchElementException, which is handled as
                            // having no lines.
                            propLines = new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
                        } else {
                            propLines = null;
                        }
                    } catch (IOException | NoSuchElementException e1) {
                        e1.printStackTrace();
                        propLines = null;
                    } finally {
                        // the process and its streams are released, read through or not
                        if (process != null) {
                            process.destroy();
                        }
                    }
                    if (propLines != null) {
                        for (String line : propLines) {
                            for (String key : dangerousProps.keySet()) {
                                if (line.contains(key)) {
                                    // getprop prints lines such as "[ro.secure]: [0]", so the
                                    // value is wrapped in brackets before matching. Matching is by
                                    // substring, so a key found inside a longer property name also
                                    // counts.
                                    String badValue = "[" + dangerousProps.get(key) + "]";
                                    if (line.contains(badValue)) {
                                        QLog.v(key + " = " + badValue + " detected!");
                                        rooted = true;
                                    }
                                }
                            }
                        }
                    }
                }
                if (!rooted) {
                    // system paths that must not be mounted writable
                    String[] mountLines;
                    Process process = null;
                    try {
                        process = Runtime.getRuntime().exec("mount");
                        InputStream inputStream = process.getInputStream();
                        if (inputStream != null) {
                            mountLines = new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
                        } else {
                            mountLines = null;
                        }
                    } catch (IOException | NoSuchElementException e1) {
                        e1.printStackTrace();
                        mountLines = null;
                    } finally {
                        // the process and its streams are released, read through or not
                        if (process != null) {
                            process.destroy();
                        }
                    }
                    if (mountLines != null) {
                        for (String line : mountLines) {
                            // In a mount line such as "dev /system ext4 rw,relatime 0 0", index 1
                            // is the mount point and index 3 the options. A line with fewer than
                            // four fields is logged and skipped.
                            String[] parts = line.split(" ");
                            if (parts.length < 4) {
                                QLog.e("Error formatting mount line: " + line);
                            } else {
                                String mountPoint = parts[1];
                                String mountOptions = parts[3];
                                for (String path : ViewBinder.notWritablePaths) {
                                    if (mountPoint.equalsIgnoreCase(path)) {
                                        for (String option : mountOptions.split(",")) {
                                            if (option.equalsIgnoreCase("rw")) {
                                                QLog.v(path + " path is mounted with rw permissions! " + line);
                                                rooted = true;
                                                // The break leaves only the option loop; the
                                                // remaining paths and lines are still scanned.
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (!rooted) {
                    String tags = Build.TAGS;
                    // "test-keys" in Build.TAGS marks a build signed with the public test keys
                    // instead of release keys.
                    rooted = tags != null && tags.contains("test-keys");
                }
                if (!rooted) {
                    Process process = null;
                    try {
                        process = Runtime.getRuntime().exec(new String[]{"which", "su"});
                        // Any line of output from "which su" means an su binary is on the PATH.
                        // Any failure, including a missing "which" command, counts as not rooted.
                        rooted = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine() != null;
                    } catch (Throwable e1) {
                        rooted = false;
                    } finally {
                        if (process != null) {
                            process.destroy();
                        }
                    }
                }
                if (!rooted) {
                    boolean nativeRoot;
                    // When the native library was not loaded, the native check is skipped and
                    // counts as no root.
                    if (!new RootBeerNative().wasNativeLibraryLoaded()) {
                        QLog.e("We could not load the native library to test for root");
                        nativeRoot = false;
                    } else {
                        // "su" is appended to each entry to form the file paths that the native
                        // check receives.
                        String[] paths = ViewBinder.getSuPaths();
                        String[] suPaths = new String[paths.length];
                        for (int i = 0; i < paths.length; i++) {
                            suPaths[i] = paths[i] + "su";
                        }
                        RootBeerNative rootBeerNative = new RootBeerNative();
                        try {
                            rootBeerNative.setLogDebugMessages(true);
                            // A positive count from the native check means root;
                            // UnsatisfiedLinkError from a missing native method counts as no root.
                            nativeRoot = rootBeerNative.checkForRoot(suPaths) > 0;
                        } catch (UnsatisfiedLinkError e1) {
                            nativeRoot = false;
                        }
                    }
                    // The magisk binary check runs even when the native check was skipped.
                    rooted = nativeRoot || rootDetector.checkForBinary("magisk");
                }

                // Any sign of root shows screen 7; otherwise the files path decides between
                // loading data and exiting.
                if (rooted) {
                    navigator.navigate(7);
                } else {
                    // an unusual files path points to a cloned or virtual environment
                    String storagePath = getFilesDir().getPath();
                    // Example: "/data/user/0/x.y.z/files" has two dots and passes, while a path
                    // with four or more dots, or containing "999" anywhere, is treated as a clone.
                    // Counting stops at 4 because only dotCount > 3 matters.
                    int dotCount = 0;
                    for (int i=0;i<storagePath.length(); i++) {
                        if(storagePath.charAt(i)=='.')
                        {
                            dotCount++;
                            if(dotCount>3) break;
                        }
                    }
                    boolean isClonedApp = storagePath.contains("999")||dotCount>3;
                    if (!isClonedApp) {
                        HashMap<String,String> map=new HashMap<>();
                        // This activity is the ApiCallback.ConfigListener for the "app.php"
                        // request, which is sent with an empty parameter map.
                        dataLoader=new ApiCallback(this,"app.php",map,this);
                        dataLoader.execute();
                    }else{
                        App.getInstance().exitApp(this);
                    }
                }
            } else {
                navigator.navigate(4);
            }

            // Reached on the root, clone, package-name and load paths; the update path and the
            // blocked-app return skip this flag.
            if (getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("isFirst", true)) {
                getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false).apply();
            }

    }
    }

    /**
     * StartApp is initialised only when ads are allowed, and Unity only if ad type 2 is also
     * enabled. MainActivity then opens, and finish removes the splash so that back does not return
     * to it. A deep link path "/live/abc" gives slug "abc" with parentActivity "Player"; without a
     * link, parentActivity is "splash".
     */
    public final void launchMainScreen() {

        // startAppId and unityGameId are set in onAppDataReceived, so this must run after the app
        // data arrived.
        if (App.getInstance().adsAllowed) {
            StartAppSDK.init(getApplicationContext(), App.getInstance().startAppId, false);

            if(App.getInstance().isAdEnabled(2)){
                UnityAds.initialize(getApplicationContext(), App.getInstance().unityGameId);

            }
        }

        Intent intent = new Intent(Splash.this, MainActivity.class);
        Uri data = getIntent().getData();
        if (data != null) {
            // replace removes every "/live/" in the path, not only a leading one.
            String slug = data.getPath().replace("/live/", "");
            intent.putExtra("parentActivity", "Player");
            intent.putExtra("slug", slug);
        } else {
            intent.putExtra("parentActivity", "splash");
        }
        startActivity(intent);
        finish();
    }

}
