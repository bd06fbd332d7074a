/*
 * Reacts to a Unity banner only when it fails to load, by removing the failed view from its
 * layout. Loads, clicks and leaving the app do nothing. app and activity are stored here but are
 * not read.
 */
package utils;

import android.app.Activity;
import android.widget.LinearLayout;

import com.cyvolor.streamz.App;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

/**
 * Unity banner listener: a banner that fails to load is taken out of its layout.
 */
public class UnityBannerListener implements BannerView.IListener {

    public final App app;
    /**
     * The container that onBannerFailedToLoad removes the failed banner view from.
     */
    public final LinearLayout layout;
    public final Activity activity;

    public UnityBannerListener(App app, LinearLayout layout, Activity activity) {
        this.app = app;
        this.layout = layout;
        this.activity = activity;
    }

    @Override
    public void onBannerLoaded(BannerView bannerAdView) {
    }

    @Override
    public void onBannerClick(BannerView bannerAdView) {
    }

    @Override
    public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
        layout.removeView(bannerAdView);
    }

    @Override
    public void onBannerLeftApplication(BannerView bannerView) {
    }
}
