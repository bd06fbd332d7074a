/*
 * Drives the app's main screen: it inflates the bound layouts, wires the drawer and toolbar, reads
 * an encoded ad config from preferences, and either starts the home API request or routes to the
 * update screen. The static setup methods take this activity as an argument and fill the slider,
 * channel list and category list from shared App data and fields here, so slides and ad must be
 * set before they run. Player fragments go into one container and other screens into another, and
 * back presses, failures and orientation changes are routed between them. A static instance field
 * lets other classes reach the activity.
 */
package com.cyvolor.streamz.Activates;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import utils.SpaceItemDecoration;
import utils.UnityBannerListener;

import callbacks.ApiResponseHandler;
import callbacks.AsyncCallbackHandler;
import callbacks.CallbackBridge;
import callbacks.ChannelRetryAction;
import callbacks.ClipboardDialogClickHandler;
import callbacks.DismissDialogClickListener;
import callbacks.MainHomeTabClickHandler;
import callbacks.MainMenuItemHandler;
import callbacks.MainTabSwitchListener;
import callbacks.MainToolbarListener;

import com.bumptech.glide.Glide;
import com.cyvolor.streamz.App;
import com.cyvolor.streamz.Models.Ad;
import com.cyvolor.streamz.Models.SlideModel;
import com.cyvolor.streamz.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerBase;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;

import app.player.PlayerFragment;
import app.player.UpdateFragment;

import api.ApiCallback;
import helpers.SlideClickAction;

import databinding.ActivityMainBinding;
import databinding.ContentMainBinding;
import databinding.ErrorLayoutBinding;

import views.NavBinding;

import widgets.ToastBuilder;

import ui.lists.CategoryAdapter;
import ui.lists.ChannelAdapter;
import ui.lists.SliderAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity implements LifecycleObserver, SlideClickAction.Listener {

    /**
     * Set in onCreate to the most recently created activity and not cleared anywhere in this
     * class, including onDestroy.
     */
    public static MainActivity instance;
    public ActivityMainBinding binding;
    public NavBinding navBinding;
    public ContentMainBinding contentBinding;
    public ErrorLayoutBinding errorBinding;
    public ToastBuilder toast;
    public SharedPreferences prefs;
    /**
     * Created by setupHome and cancelled in onDestroy; null until setupHome runs.
     */
    public Timer slideTimer;
    /**
     * Read by setupHome to build the slider adapter, so it must be filled before that call.
     */
    public ArrayList<SlideModel> slides;
    /**
     * Home request started in onCreate; onLoaderAction reruns it for codes 0 and 1, and onDestroy
     * cancels it. It stays null when the update screen is shown instead.
     */
    public ApiCallback request;
    /**
     * Time in milliseconds of the last press handled by onExitPressed; starts at 0.
     */
    public long lastBackPressTime;
    /**
     * Set to true by showChannelFailure; nothing in this class resets it.
     */
    public boolean inPlayer = false;
    /**
     * Decoded once in onCreate; setupHome reads isAd1, getBanner and getNat from it.
     */
    public Ad ad ;
    public SlideClickAction requester;
    public MotionLayout motionLayout;
    /**
     * Last value passed to selectTab, stored even when it matches none of the tab constants.
     */
    public int selectedTab = 0;
    /**
     * selectTab maps these to bottom navigation views: home to navigation1, highlights to
     * navigation2, sports to navigation3.
     */
    private static final int HOME_TAB = 0;
    private static final int HIGHLIGHTS_TAB = 1;
    private static final int SPORTS_TAB = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published before any other setup, so code reached from the rest of onCreate can already
        // use the static reference.
        instance = this;
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        contentBinding = binding.contentBinding;
        errorBinding = binding.errorBinding;
        navBinding = binding.navBinding;

        binding.toolbar.inflateMenu(R.menu.menu_activity_main);

        motionLayout = binding.motionLayout;
        // The toggle ties the drawer to the toolbar's navigation icon; syncState below draws the
        // icon to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, binding.drawerLayout, binding.toolbar, R.string.open, R.string.close);

        toggle.getDrawerArrowDrawable().setColor(ContextCompat.getColor(this,R.color.white));


        binding.drawerLayout.addDrawerListener(toggle);
        prefs = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
        toggle.syncState();


        // This activity is passed as the SlideClickAction.Listener, whose onLoaderAction is
        // implemented further down.
        requester = new SlideClickAction(this, binding.errorBinding, this);

        // Load the ad config stored in preferences
        String adString =  getSharedPreferences("PREFERENCE", MODE_PRIVATE).getString("ad", "eyJiYW5uZXIiOiJodHRwczovL3Bicy50d2ltZy5jb20vbWVkaWEvRk9uTGJENFdZQUlTZS1pLnBuZyIsIm5hdCI6Imh0dHBzOi8vcGJzLnR3aW1nLmNvbS9tZWRpYS9GT25OeHhxV1FBTXlLNFUuanBnIiwibGlua0IiOiJodHRwczovLzF4cmVnaXN0ZXIuY28vM0RMSnl2eCIsImxpbmtOIjoiaHR0cHM6Ly8xeHJlZ2lzdGVyLmNvLzNETEp5dngiLCJhZDEiOnRydWUsImFkMiI6dHJ1ZSwidmlkZW8iOiJodHRwczovL2dpdGh1Yi5jb20vbmFkZWVuYWNvcHlyaWdodC9wbHovcmF3L21haW4vVklELTIwMjExMTE3LVdBMDAxNi5tcDQiLCJ1cmwiOiJodHRwczovL3d3dy5nb29nbGUuY29tIiwiZW5hYmxlZCI6ZmFsc2UsInRpbWUiOjEwMDAwfQ==") ;
        // The stored value is Base64 text holding JSON; it is decoded and then parsed by the app's
        // shared Gson into an Ad. The literal default is used only when no "ad" key has been
        // saved.
        ad = App.getInstance().gson.fromJson(App.getInstance().decodeBase64(adString), Ad.class);


        // if update is available, show the update screen
        // else fetch api data
        if (!prefs.getBoolean("isUpdateAvailable", false)) {
            // Empty params, so home.php is requested with no extra parameters; the response goes
            // to ApiResponseHandler.
            HashMap<String, String> params = new HashMap<>();
            request = new ApiCallback(MainActivity.this, "home.php", params, new ApiResponseHandler(this));
            request.execute();

            // open the player if launched from the player
            Intent launchIntent = getIntent();
            // The launch intent must carry extras with a "parentActivity" string; when it equals
            // "Player", the player opens at once with the "slug" extra as channel type 1, not a
            // video, position 0.
            Bundle launchExtras = launchIntent.getExtras();

            assert launchExtras != null;
            String parentScreen = launchExtras.getString("parentActivity");
            assert parentScreen != null;
            if (parentScreen.equals("Player")) {
                openPlayerFragment(launchIntent.getExtras().getString("slug"), 1, false, 0);
            }
        } else {
            // Code 5 is the same one onLoaderAction turns into the update screen; in this branch
            // request stays null.
            requester.navigate(5);
        }

        // adding telegram link if available

        String telegram = prefs.getString("telegram", "https://t.me/examplechannel");

        // A stored literal "null" string hides the extra drawer item, while the default keeps it.
        // The item is added with id 5 and order 5, and the menu handler receives the same string.
        if (!telegram.equals("null")) {
            MenuItem telegramItem = binding.navView.getMenu().add(0, 5, 5, "Telegram");
            telegramItem.setIcon(R.drawable.telegram);
        }

        binding.navView.setNavigationItemSelectedListener(new MainMenuItemHandler(this, telegram, 0));


        // Shown on each launch while "isShowDialog" is unset or true.
        if (prefs.getBoolean("isShowDialog", true)) {
            App app = App.getInstance();
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme);
            builder.setTitle("Welcome Message");
            builder.setMessage(app.getAppData().getMessage());
            builder.setNegativeButton("Don't show again", new ClipboardDialogClickHandler(this, 1));
            builder.setPositiveButton("OK", DismissDialogClickListener.DISMISS_APP);
            AlertDialog dialog = builder.create();
            dialog.show();
            // Button colors are set only after show because AlertDialog creates its buttons then;
            // before that getButton returns null.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
        }
    }


    /**
     * Static and takes the activity explicitly, so it reads activity.slides and activity.ad, which
     * must already be set, and it creates a new Timer on every call.
     */
    public static void setupHome(MainActivity activity) {
                // Setting home slider
                SliderAdapter sliderAdapter = new SliderAdapter(activity.slides, activity, new AsyncCallbackHandler(activity, 0));
                activity.contentBinding.viewPagerHome.setAdapter(sliderAdapter);

                // Set Slider Timer
                activity.slideTimer = new Timer();
                // The first slide change comes after 4000 ms, then one every 6000 ms; SlideTask
                // runs on the Timer thread and posts each change to the UI thread.
                activity.slideTimer.scheduleAtFixedRate(activity.new SlideTask(), 4000, 6000);

                // With clip-to-padding off, pages may draw into the pager's padding, and pages are
                // spaced 15 px apart.
                activity.contentBinding.viewPagerHome.setClipToPadding(false);
                activity.contentBinding.viewPagerHome.setCurrentItem(0);

                activity.contentBinding.viewPagerHome.setPageMargin(15);
                activity.contentBinding.viewPagerHome.addOnPageChangeListener(new PagerListener(activity));


                // setup home banner
                if (activity.ad.isAd1()) {
                    //setting ad 1
                    ImageView bannerImage = new ImageView(activity);

                    // The banner image spans the full width of adLayoutTop and takes its own
                    // height.
                    final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );

                    bannerImage.setLayoutParams(params);

                    activity.contentBinding.adLayoutTop.setVisibility(View.VISIBLE);
                    activity.contentBinding.adLayoutTop.addView(bannerImage);
                    // Glide loads the banner URL from the ad config asynchronously into the image.
                    Glide.with(activity)
                            .load(activity.ad.getBanner())
                            .into(bannerImage);

                    bannerImage.setOnClickListener(new MainTabSwitchListener(activity, 0));
                } else {
                    // Fallback when isAd1 is false: nothing is added unless adsEnabled is set, and
                    // code 2 is checked before code 3, so at most one SDK banner is added.
                    App app = App.getInstance();
                    LinearLayout adLayout = activity.contentBinding.adLayoutTop;
                    if (app.adsEnabled) {
                        if (app.isAdEnabled(2)) {
                            // Unity banner
                            BannerView bannerView = new BannerView(activity, "Banner_Android", new UnityBannerSize(320, 50));
                            bannerView.setListener(new UnityBannerListener(app, adLayout, activity));
                            adLayout.addView(bannerView);
                            bannerView.load();
                        } else if (app.isAdEnabled(3)) {
                            // StartApp banner
                            adLayout.removeAllViews();
                            // Only this branch clears the layout first, and the ad load starts
                            // before the view is attached.
                            BannerBase banner = new Banner(activity);
                            banner.loadAd();
                            adLayout.addView(banner);
                        }
                    }
                }

                // Second ad slot with the same test: the custom image uses getNat, otherwise the
                // App helper fills startAppMrec.
                if (activity.ad.isAd1()) {
                    activity.contentBinding.adHomeCustom.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(activity.ad.getNat())
                            .into(activity.contentBinding.adHomeCustom);
                    activity.contentBinding.adHomeCustom.setOnClickListener(new MainHomeTabClickHandler(activity, 0));
                } else {
                    // setup startapp mrec
                    App.getInstance()
                            .addBannerAd(activity.contentBinding.startAppMrec, activity);
                }
    }

    public static void setupTopList(MainActivity activity) {
            // Built from App's shared channel list; MainToolbarListener code 0 handles item clicks
            // here.
            ChannelAdapter channelAdapters = new ChannelAdapter(
                    App.getInstance().channels, new MainToolbarListener(activity, 0));
            activity.contentBinding.recyclerTop.addItemDecoration(new SpaceItemDecoration(activity, R.dimen._5sdp));
            // Stable ids are set before setAdapter because RecyclerView refuses the change once
            // the adapter has registered observers.
            channelAdapters.setHasStableIds(true);
            activity.contentBinding.recyclerTop.setAdapter(channelAdapters);
    }

    public static void setupCategories(MainActivity activity) {
        // The loading layout is hidden first, before the category list and navigation are wired.
        activity.binding.loadingLayout.setVisibility(View.GONE);

        // Setting onClickListener on category items
        CategoryAdapter adapters = new CategoryAdapter(
                App.getInstance().categories, activity, new MainToolbarListener(activity, 1)
        );

        // Horizontal and not reversed, so categories scroll left to right.
        activity.contentBinding.recyclerCat.setLayoutManager(
                new LinearLayoutManager(
                        activity,
                        RecyclerView.HORIZONTAL,
                        false)
        );

        activity.contentBinding.recyclerCat.addItemDecoration(
                new SpaceItemDecoration(activity, R.dimen.spacing_small));
        adapters.setHasStableIds(true);
        activity.contentBinding.recyclerCat.setAdapter(adapters);

        // MainToolbarListener instances differ only by code: 0 for channel items, 1 for
        // categories, 2 for the toolbar menu.
        activity.binding.toolbar.setOnMenuItemClickListener(new MainToolbarListener(activity, 2));

        // Setup bottom navigation
        activity.selectTab(HOME_TAB);
        // navigation3 gets MainTabSwitchListener code 1, navigation1 gets MainHomeTabClickHandler
        // code 1, and navigation2 gets MainTabSwitchListener code 2.
        activity.navBinding.navigation3.setOnClickListener(
                new MainTabSwitchListener(activity, 1));

        activity.navBinding.navigation1.setOnClickListener(
                new MainHomeTabClickHandler(activity, 1));


        activity.navBinding.navigation2.setOnClickListener(
                new MainTabSwitchListener(activity, 2)
        );
    }

    /**
     * Adds the fragment on top of Container_Main rather than replacing it, with a back stack entry
     * under the tag so onBackPressed can pop it; the same animations serve pop. Any exception from
     * the transaction is swallowed, and then nothing is added.
     */
    public final void replaceFragment(final Fragment fragment, String tag) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(
                    R.anim.enter_from_left,
                    R.anim.exit_to_left,
                    R.anim.enter_from_left,
                    R.anim.exit_to_left
            );
            ft.add(R.id.Container_Main, fragment, tag);
            ft.addToBackStack(tag);
            ft.commit();
        } catch (final Exception ignored) {
        }
    }

    /**
     * Inner so it can call runOnUiThread on the enclosing activity, since Timer callbacks run on a
     * background thread.
     */
    public class SlideTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new SlideAdvanceRunnable(MainActivity.this, 2));
        }
    }

    // Back press 2 second delay
    public final void onExitPressed() {
        // Exits only if the previous press was under 2000 ms ago. Example: press at t=10,000 shows
        // the toast; at t=11,500, 12,000 > 11,500 so it exits; at t=12,500 instead it shows the
        // toast again. As lastBackPressTime starts at 0, the first call takes the toast branch, so
        // toast is set before this branch reads it.
        if (this.lastBackPressTime + 2000 > System.currentTimeMillis()) {
            if (toast.toastView != null) {
                toast.toastView.cancel();
            }
            PlayerFragment currentPlayerFrag = PlayerFragment.instance;
            if (currentPlayerFrag != null)
                currentPlayerFrag.closePlayerScreen();

            Session.clear();
            finishAffinity();
        } else {
            toast = new ToastBuilder(this, "Press back again to exit!",
                    Toast.LENGTH_SHORT, R.style.mytost);
            toast.show();
        }
        // Updated in both branches, so each press restarts the two-second window.
        this.lastBackPressTime = System.currentTimeMillis();
    }


    /**
     * Unlike requester from onCreate, this state screen's listener is a CallbackBridge rather than
     * this activity, so onLoaderAction is not its receiver.
     */
    public void showLoadFailure(int state, ApiCallback failedRequest) {
        PlayerFragment currentPlayerFrag = PlayerFragment.instance;
        if (currentPlayerFrag != null)
            currentPlayerFrag.closePlayerScreen();


        // Each call builds a fresh state screen, whose retry sends failedRequest again. The player
        // is closed first so its screen does not stay over the new data.
        SlideClickAction req = new SlideClickAction(this, binding.errorBinding, new CallbackBridge(failedRequest, 0));
        req.navigate(state);
    }

    /**
     * For channel failures the player is only released, not closed; retry goes through
     * ChannelRetryAction with the slug and channel type.
     */
    public void showChannelFailure(String slug, int state, int channelType) {
        inPlayer = true;
        PlayerFragment currentPlayerFrag = PlayerFragment.instance;
        if (currentPlayerFrag != null)
            currentPlayerFrag.releasePlayer();

        SlideClickAction req = new SlideClickAction(this, binding.errorBinding,
                new ChannelRetryAction(slug, channelType, 2));
        req.navigate(state);
    }

    /**
     * Reuses a player already in R.id.container, found by the "playerFrag" tag, or adds a new one;
     * either way the ad-frequency check runs afterwards.
     */
    public void openPlayerFragment(String slug, int channelType, boolean isVideo, int position) {
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof PlayerFragment) {
            PlayerFragment playerFragment = (PlayerFragment) getSupportFragmentManager().findFragmentByTag("playerFrag");
            if (playerFragment != null) {
                // The existing player is expanded first; it reopens only for a different slug or,
                // when slug is null, a different highlightPosition, so choosing the current item
                // just expands it.
                playerFragment.motionLayout.transitionToEnd();
                if (slug != null) {
                    if (!slug.equals(playerFragment.currentSlug)) {
                        playerFragment.openChannel(slug, channelType, isVideo, position);
                    }
                } else {
                    // open media
                    if (position != playerFragment.highlightPosition) {
                        playerFragment.openChannel(null, channelType, isVideo, position);
                    }
                }
            }
        } else {
            // A new player receives slug, channelType, isVideo and position as arguments; this
            // transaction adds no back stack entry, so onBackPressed deals with it through its own
            // checks.
            Bundle bundle = new Bundle();
            bundle.putString("slug", slug);
            bundle.putInt("channelType", channelType);
            bundle.putBoolean("isVideo", isVideo);
            bundle.putInt("position", position);

            Fragment playerFragment = new PlayerFragment();
            playerFragment.setArguments(bundle);
            // add player fragment
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.container, playerFragment, "playerFrag");

            ft.commit();
        }

        if (prefs.getBoolean("hasAd", true)) {
            long lastTime = prefs.getLong("lastTime", 0);
            int tries = prefs.getInt("tries", 0);

            SharedPreferences.Editor editor = prefs.edit();

            // The window is 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms, three days, which fits in an
            // int. From lastTime 0 and tries 0: the first open launches AdActivity and stores
            // tries 1, the second launches and stores 2, the third stores now as lastTime and
            // resets tries, and opens in the next three days launch nothing.
            if (lastTime < System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000) {
                if (tries < 2) {
                    editor.putInt("tries", tries + 1).apply();
                    startActivity(new Intent(this, AdActivity.class));
                } else {
                    editor.putLong("lastTime", System.currentTimeMillis()).apply();
                    editor.putInt("tries", 0).apply();
                }
            }

        }
    }


    /**
     * Applies or removes a _50sdp bottom padding on both the content root and containerMain
     * together, keeping the two in step.
     */
    public void setBottomPadding(boolean padding) {
        if (padding) {
            int bottomPadding = getResources().getDimensionPixelOffset(R.dimen._50sdp);
            binding.contentBinding.getRoot().setPadding(0, 0, 0, bottomPadding);
            binding.containerMain.setPadding(0, 0, 0, bottomPadding);
        } else {
            binding.containerMain.setPadding(0, 0, 0, 0);
            binding.contentBinding.getRoot().setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Order matters: drawer first, then the error screen, then the player's playlist or
     * fullscreen, and only then the fragment stack or exit.
     */
    @Override
    public void onBackPressed() {
        // Close drawer if opened
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }

        // containerMain holds screens from replaceFragment and the update screen; container holds
        // the player.
        Fragment fragment = getSupportFragmentManager().findFragmentById(binding.containerMain.getId());
        Fragment players = getSupportFragmentManager().findFragmentById(binding.container.getId());

        // exit if error screen is present
        if (binding.errorBinding.root.getVisibility() == View.VISIBLE) {
            // With the error screen visible, back goes to the double-press exit instead of popping
            // fragments.
            onExitPressed();
            return;
        }

        if (players instanceof PlayerFragment) {
            PlayerFragment playerFragment = (PlayerFragment) players;

            // While the player is expanded outside fullscreen, the playlist is showing. Back
            // collapses it and hides the controller instead of leaving the screen.
            boolean isPlaylistShown = playerFragment.isExpanded && !playerFragment.isFullscreen;
            if (isPlaylistShown) {
                // hide player controller
                playerFragment.binding.playerView.hideController();
                // close playlist
                playerFragment.motionLayout.transitionToStart();
                return;
            } else if (playerFragment.isFullscreen) {
                playerFragment.exitFullscreen(true);
                return;
            }
        }

        // With nothing in containerMain, a detached fragment, or a player there, back falls
        // through to the double-press exit.
        if (fragment instanceof PlayerFragment || fragment == null || !fragment.isAdded()) {
            onExitPressed();
        } else {
            // remove current fragment
            fragment.requireActivity().getSupportFragmentManager().popBackStack();
            getSupportFragmentManager().beginTransaction().remove(fragment);

            selectTab(HOME_TAB);
        }

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Any exception from the fullscreen calls below is swallowed.
        super.onConfigurationChanged(newConfig);
        try {
            int orientation = newConfig.orientation;
            // While App.adsShown is true, orientation changes leave the player alone; otherwise
            // portrait exits and landscape enters fullscreen.
            if (!App.getInstance().adsShown) {
                PlayerFragment playerFragment = PlayerFragment.instance;
                if (playerFragment != null) {
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        playerFragment.exitFullscreen(false);
                    } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        playerFragment.enterFullscreen(false);
                    }
                }
            }
        } catch (Exception ignored) {
        }

    }


    @Override
    public void onDestroy() {
        // The player is closed, the request cancelled and the timer stopped before
        // super.onDestroy, so the slide timer stops posting page changes.
        PlayerFragment currentPlayerFrag = PlayerFragment.instance;
        if (currentPlayerFrag != null)
            currentPlayerFrag.closePlayerScreen();

        if (request != null)
            request.cancel();

        if (slideTimer != null)
            slideTimer.cancel();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on each resume, including the first after onCreate; a match closes the player
        // and shows the warning.
        if (App.getInstance().detectBlockedApp(getPackageManager())) {
            PlayerFragment currentPlayerFrag = PlayerFragment.instance;
            if (currentPlayerFrag != null)
                currentPlayerFrag.closePlayerScreen();
            App.getInstance().showPiracyWarning(this);
        }
    }

    @Override
    public void onLoaderAction(int id) {
        if (id == 0 || id == 1) {
            if (request != null)
                request.execute();
        } else if (id == 5) {
            UpdateFragment updateFragment = new UpdateFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(binding.containerMain.getId(), updateFragment, "update");
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    /**
     * Marks exactly one bottom tab selected for the three known values; any other value only
     * updates selectedTab.
     */
    public final void selectTab(int value) {
        selectedTab = value;

        if (value == HOME_TAB) {
            navBinding.navigation1.setSelected(true);
            navBinding.navigation2.setSelected(false);
            navBinding.navigation3.setSelected(false);
        } else if (value == HIGHLIGHTS_TAB) {
            navBinding.navigation3.setSelected(false);
            navBinding.navigation2.setSelected(true);
            navBinding.navigation1.setSelected(false);
        } else if (value == SPORTS_TAB) {
            navBinding.navigation3.setSelected(true);
            navBinding.navigation2.setSelected(false);
            navBinding.navigation1.setSelected(false);
        }
    }

}
