/* Stand-in for ExoPlayer's AspectRatioFrameLayout (not served here): the resize modes. */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * This stub never measures its content; the library's layout resizes it to the aspect ratio by the
 * resize mode.
 */
public final class AspectRatioFrameLayout extends FrameLayout {

    /** Either the width or height is decreased to obtain the desired aspect ratio. */
    public static final int RESIZE_MODE_FIT = 0;
    /** The width is fixed and the height is increased or decreased to obtain the desired aspect ratio. */
    public static final int RESIZE_MODE_FIXED_WIDTH = 1;
    /** The height is fixed and the width is increased or decreased to obtain the desired aspect ratio. */
    public static final int RESIZE_MODE_FIXED_HEIGHT = 2;
    /** The specified aspect ratio is ignored. */
    public static final int RESIZE_MODE_FILL = 3;
    /** Either the width or height is increased to obtain the desired aspect ratio. */
    public static final int RESIZE_MODE_ZOOM = 4;

    public AspectRatioFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
