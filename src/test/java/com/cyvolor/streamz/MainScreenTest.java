/*
 * Tests the main screen against the local API: the home content, the welcome dialog, opening and
 * closing a category grid and search, the drawer items, and exiting with two backs. main() is also
 * used by the other test classes. It sets the API base that Splash would otherwise take from
 * remote config and returns once the loading layout is gone. count and navigationButton read a
 * list's size and a toolbar's up button.
 */
package com.cyvolor.streamz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolor.streamz.Activates.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.player.ChannelListFragment;
import app.player.PlayerFragment;

/** Home, a category's grid, search, the drawer and back. */
public class MainScreenTest extends AppTestBase {

    /** MainActivity as Splash.launchMainScreen starts it, once remote config gave the API base. */
    static MainActivity main() {
        // Set before the activity is built, because the screen loads its content during setup.
        App.getInstance().apiBaseUrl = Support.API;
        Intent intent = new Intent(App.appContext, MainActivity.class).putExtra("parentActivity", "splash");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The wait is asserted, so main() fails straight away when loading never ends.
        assertTrue(Support.waitFor(() -> activity.binding.loadingLayout.getVisibility() == View.GONE));
        return activity;
    }

    static int count(RecyclerView list) {
        // Returns -1 for a list that has no adapter yet, which keeps it apart from an empty list
        // (0).
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static View navigationButton(androidx.appcompat.widget.Toolbar toolbar) {
        // Returns the first ImageButton child of the toolbar, or null when there is none, in which
        // case a click on the result throws.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void homeShowsSlidesTrendingAndCategories() {
        MainActivity activity = main();
        // The local API's home answer: 3 slides, 4 trending channels and 4 categories.
        assertEquals(3, activity.contentBinding.viewPagerHome.getAdapter().getCount());
        assertEquals(4, count(activity.contentBinding.recyclerTop));
        assertEquals(4, count(activity.contentBinding.recyclerCat));
        // One SlideTask run moves the pager on by one item, from 0 to 1.
        activity.new SlideTask().run();
        Support.waitFor(() -> activity.contentBinding.viewPagerHome.getCurrentItem() == 1);
        assertEquals(1, activity.contentBinding.viewPagerHome.getCurrentItem());
        // the first slide plays its channel
        activity.contentBinding.viewPagerHome.getChildAt(0).performClick();
        assertTrue(Support.waitFor(() -> PlayerFragment.instance != null
                && "sport-one".equals(PlayerFragment.instance.currentSlug)));
    }

    @Test
    public void welcomeDialogDontShowAgain() {
        MainActivity activity = main();
        // The welcome dialog shows on the first start. Its negative button stores isShowDialog as
        // false, so the dialog that is newest after the second main() is not showing.
        AlertDialog welcome = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(welcome.isShowing());
        welcome.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Support.idle();
        assertFalse(activity.prefs.getBoolean("isShowDialog", true));
        main();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void categoryOpensItsChannelGridAndBackClosesIt() {
        MainActivity activity = main();
        // The second category is News, whose grid holds 2 channels. The toolbar's up button then
        // removes the fragment tagged channelsFrag.
        activity.contentBinding.recyclerCat.getChildAt(1).performClick();
        Support.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("channelsFrag") != null);
        ChannelListFragment grid = (ChannelListFragment) activity.getSupportFragmentManager().findFragmentByTag("channelsFrag");
        assertEquals("News", grid.categoryTitle);
        assertTrue(Support.waitFor(() -> count(grid.binding.recyclerView) == 2));
        navigationButton(grid.binding.toolbar).performClick();
        Support.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("channelsFrag") == null);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("channelsFrag"));
    }

    @Test
    public void searchFindsLoadedChannelsAndBackClosesIt() {
        MainActivity activity = main();
        activity.binding.toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        Support.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("searchFrag") != null);
        Fragment search = activity.getSupportFragmentManager().findFragmentByTag("searchFrag");
        ((EditText) search.requireView().findViewById(R.id.search_text)).setText("news");
        assertEquals(1, count(search.requireView().findViewById(R.id.search_results)));
        navigationButton(search.requireView().findViewById(R.id.toolbar)).performClick();
        Support.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("searchFrag") == null);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("searchFrag"));
    }

    @Test
    public void drawerItemsDoTheirActions() {
        MainActivity activity = main();
        // Privacy opens a dialog whose WebView loads the bundled policy asset. Share starts a
        // chooser wrapping an intent whose stream is a content URI for the APK.
        activity.binding.navView.getMenu().performIdentifierAction(R.id.privacy_btn, 0);
        WebView policy = ShadowDialog.getLatestDialog().findViewById(R.id.webView);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(policy).getLastLoadedUrl());

        activity.binding.navView.getMenu().performIdentifierAction(R.id.share_btn, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri apk = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", apk.getScheme());

        activity.binding.navView.getMenu().performIdentifierAction(R.id.donate, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Support.idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(activity.prefs.getString("btc", "bc1qexamplewalletaddress000000000000000000"),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Item 5 is addressed by its plain number and opens a VIEW intent.
        activity.binding.navView.getMenu().performIdentifierAction(5, 0);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity activity = main();
        ((Dialog) ShadowDialog.getLatestDialog()).dismiss();
        // The first back shows the hint and records lastBackPressTime. Moving that time 2500 ms
        // into the past makes the next press count as a first one again. Only the third press,
        // which comes within two seconds of the second, finishes the activity.
        activity.onBackPressed();
        assertEquals("Press back again to exit!", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.lastBackPressTime = System.currentTimeMillis() - 2500;
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNotNull(activity);
    }
}
