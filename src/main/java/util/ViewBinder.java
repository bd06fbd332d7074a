package util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Shared helpers: view lookup for the hand-written bindings, the site's base address (the API
 * replacement on this machine, see stubs/server) and the lists the splash root checks read.
 */
public class ViewBinder {

    /** Deep links are baseUrl + slug; ad.json is read from here until remote config answers. */
    public static String baseUrl = "http://127.0.0.1:8089/live/";

    /** Packages of root managers. */
    public static final String[] rootManagementApps = {
            "com.noshufou.android.su", "com.noshufou.android.su.elite", "eu.chainfire.supersu",
            "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su",
            "com.topjohnwu.magisk", "com.kingroot.kinguser", "com.kingo.root"};

    /** Packages of apps that patch or hide other apps. */
    public static final String[] dangerousAppPackages = {
            "com.koushikdutta.rommanager", "com.dimonvideo.luckypatcher", "com.chelpus.lackypatch",
            "com.ramdroid.appquarantine", "com.ramdroid.appquarantinepro"};

    /** Mount points that a stock device never mounts read-write. */
    public static final String[] notWritablePaths = {
            "/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc"};

    /** Each ends with a separator, so a binary name can be appended directly. */
    public static String[] getSuPaths() {
        // A new array on every call, so a caller may change it without affecting later checks.
        return new String[]{"/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/",
                "/su/bin/", "/system/bin/", "/system/bin/.ext/", "/system/bin/failsafe/",
                "/system/sd/xbin/", "/system/usr/we-need-root/", "/system/xbin/", "/cache/",
                "/data/", "/dev/"};
    }

    /** Finds id below one of root's direct children; null when absent. */
    public static View findChildViewById(View root, int id) {
        // A root that is not a ViewGroup gives null, even if its own id matches; root itself is
        // never matched.
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            // findViewById checks the child and its whole subtree, so deeper matches are found
            // too; the first child in order wins.
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
