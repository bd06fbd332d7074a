/*
 * Forces Splash's app.php load to fail by pointing the API base at a port where nothing listens.
 * It then waits until the loader's retried flag is set. The first test finds state message 1 on
 * the navigator screen and reloads through its retry button once the base points back at the
 * replacement server. The second test shows that a further failure resends the request at once and
 * leaves the screen hidden.
 */
package com.cyvolor.streamz;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.cyvolor.streamz.Activates.Splash;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;

import api.ApiCallback;
import com.android.volley.toolbox.StringRequest;

/** A failed load shows its state; the state screen's button sends the request again. */
public class StateScreenTest extends AppTestBase {

    private Splash failingSplash() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Support.waitFor(() -> splash.navigator.binding.root.isShown() || App.getInstance().dataLoaded);
        // Hides whatever the first load showed, so later isShown checks reflect only the forced
        // failure.
        splash.navigator.binding.root.setVisibility(android.view.View.GONE);
        App.getInstance().apiBaseUrl = Support.NOTHING_LISTENS;
        splash.dataLoader = new ApiCallback(splash, "app.php", new HashMap<>(), splash);
        splash.dataLoader.execute();
        // Waits until the unreachable request has failed once and the loader has marked it
        // retried.
        assertTrue(Support.waitFor(() -> splash.dataLoader.retried));
        return splash;
    }

    @Test
    public void failureShowsStateOneAndRetryResends() {
        Splash splash = failingSplash();
        // Index 1 of state_messages is the text expected for this failure; it is read from
        // resources, not fixed in the test.
        assertTrue(Support.texts(splash.navigator.binding.root)
                .contains(splash.getResources().getStringArray(R.array.state_messages)[1]));
        App.getInstance().apiBaseUrl = Support.API;
        splash.navigator.binding.retryBtn.performClick();
        assertTrue(Support.waitFor(() -> App.getInstance().dataLoaded));
    }

    @Test
    public void secondFailureRetriesWithoutTheStateScreen() {
        Splash splash = failingSplash();
        splash.navigator.binding.root.setVisibility(android.view.View.GONE);
        // Keeps the earlier request, so the check below can show that a new one replaced it.
        StringRequest first = splash.dataLoader.pending;
        // Calls the failure handler directly with code 1, standing for a second failure after the
        // retry.
        splash.onLoadFailed(1);
        assertFalse(splash.dataLoader.retried);
        assertNotSame(first, splash.dataLoader.pending);
        assertFalse(splash.navigator.binding.root.isShown());
    }
}
