/*
 * Groups the player screen's views, passed in already found; the constructor stores each argument
 * without checking it. The area below the player comes as a nested ContentBinding rather than as
 * separate fields.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyvolor.streamz.SingleViewTouchableMotionLayout;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Views of layout fragment_player (the player screen), as PlayerFragment.onCreateView finds them.
 */
public class PlayerBinding {
    public final SingleViewTouchableMotionLayout rootView;
    public final ConstraintLayout content;
    public final ImageView ivMotionClose;
    public final ImageView ivMotionPlayPause;
    public final RelativeLayout lyMotionView;
    /**
     * Holds the channel details, ads and related list shown beneath the video.
     */
    public final ContentBinding playerContents;
    public final ProgressBar playerProgress;
    /**
     * PlayerView is ExoPlayer's UI view that draws an attached player's video and controls;
     * videoView is a separate FrameLayout.
     */
    public final PlayerView playerView;
    public final TextView tvChannelName;
    public final SingleViewTouchableMotionLayout motionLayout;
    public final FrameLayout videoView;
    public final View viewBackground;

    /**
     * rootView and motionLayout share a type, as do the two ImageViews, so swapped arguments still
     * compile; callers must keep this order.
     */
    public PlayerBinding(SingleViewTouchableMotionLayout rootView, ConstraintLayout content, ImageView ivMotionClose,
                         ImageView ivMotionPlayPause, RelativeLayout lyMotionView, ContentBinding playerContents,
                         ProgressBar playerProgress, PlayerView playerView, TextView tvChannelName,
                         SingleViewTouchableMotionLayout motionLayout, FrameLayout videoView, View viewBackground) {
        this.rootView = rootView;
        this.content = content;
        this.ivMotionClose = ivMotionClose;
        this.ivMotionPlayPause = ivMotionPlayPause;
        this.lyMotionView = lyMotionView;
        this.playerContents = playerContents;
        this.playerProgress = playerProgress;
        this.playerView = playerView;
        this.tvChannelName = tvChannelName;
        this.motionLayout = motionLayout;
        this.videoView = videoView;
        this.viewBackground = viewBackground;
    }
}
