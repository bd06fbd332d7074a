/*
 * Holds the views of the area below the player, handed in ready-made. The constructor only stores
 * each argument in its field and checks nothing, so a null passed in stays null until the field is
 * used.
 */
package databinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of layout player_contents (channel details, ads and the related list below the player).
 */
public class ContentBinding {
    public final LinearLayout rootView;
    public final LinearLayout channelsDescription;
    public final LinearLayout adBanner;
    public final LinearLayout channelDetails;
    /**
     * CircleImageView from the hdodenhof library is an ImageView drawn as a circle, so the usual
     * image calls work on it.
     */
    public final CircleImageView channelImage;
    public final TextView channelsCat;
    public final RecyclerView channelsRecycler;
    public final TextView channelsTitle;
    public final LinearLayout live;
    public final TextView liveTxt;
    public final LinearLayout nativeAd;
    public final TextView related;
    public final LinearLayout relatedView;
    public final ImageButton shareBtnPlayer;

    /**
     * Seven parameters are LinearLayout and four are TextView, so swapping two of one type still
     * compiles; callers must pass them in exactly this order, for example adBanner third and
     * channelDetails fourth.
     */
    public ContentBinding(LinearLayout rootView, LinearLayout channelsDescription, LinearLayout adBanner,
                          LinearLayout channelDetails, CircleImageView channelImage, TextView channelsCat,
                          RecyclerView channelsRecycler, TextView channelsTitle, LinearLayout live, TextView liveTxt,
                          LinearLayout nativeAd, TextView related, LinearLayout relatedView, ImageButton shareBtnPlayer) {
        this.rootView = rootView;
        this.channelsDescription = channelsDescription;
        this.adBanner = adBanner;
        this.channelDetails = channelDetails;
        this.channelImage = channelImage;
        this.channelsCat = channelsCat;
        this.channelsRecycler = channelsRecycler;
        this.channelsTitle = channelsTitle;
        this.live = live;
        this.liveTxt = liveTxt;
        this.nativeAd = nativeAd;
        this.related = related;
        this.relatedView = relatedView;
        this.shareBtnPlayer = shareBtnPlayer;
    }
}
