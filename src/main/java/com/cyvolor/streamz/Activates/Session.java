package com.cyvolor.streamz.Activates;

import com.cyvolor.streamz.App;

/**
 * What one visit loaded; cleared on exit so the next start loads it again.
 */
public final class Session {

    /**
     * Leaves the lists null; code that reads them later must take null to mean "load again".
     */
    public static void clear() {
        App app = App.getInstance();
        app.channels = null;
        app.categories = null;
        app.highlights = null;
    }
}
