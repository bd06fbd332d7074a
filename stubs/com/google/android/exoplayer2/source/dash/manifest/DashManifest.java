/* Stand-in for ExoPlayer's DashManifest (not served here): what the stand-in parser reads of an MPD. */
package com.google.android.exoplayer2.source.dash.manifest;

import android.net.Uri;

import androidx.annotation.Nullable;

public class DashManifest {

    /** The manifest's Location element, or null. */
    @Nullable public final Uri location;
    /** Whether the manifest is dynamic (live). */
    public final boolean dynamic;

    public DashManifest(boolean dynamic, @Nullable Uri location) {
        this.dynamic = dynamic;
        this.location = location;
    }
}
