package com.cyvolor.streamz;

import com.cyvolor.streamz.Activates.MainActivity;
import com.datatheorem.android.trustkit.TrustKit;
import com.datatheorem.android.trustkit.pinning.TrustManagerBuilder;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import app.player.PlayerFragment;

/**
 * Each test is a fresh start of the app (a new App) with the API replacement answering; what a
 * process keeps in static state is cleared after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** Before the first App of a class starts, so that App.onCreate's ad.json request is answered. */
    @BeforeClass
    public static void startServer() throws Exception {
        Support.startServer();
    }

    @After
    public void endProcess() throws Exception {
        // Static singletons outlive an App in the same JVM; left set, the next test would see the
        // previous test's pinning setup, activity and player.
        clear(TrustKit.class, "trustKitInstance");
        clear(TrustManagerBuilder.class, "baselineTrustManager");
        MainActivity.instance = null;
        PlayerFragment.instance = null;
    }

    /**
     * Reflection because the fields are private; a static field is set with a null target.
     */
    private static void clear(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
