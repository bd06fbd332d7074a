/*
 * Holds the update screen's views, stored as given with no checks. While a download runs,
 * FragmentActionHandler.showProgress writes to downloadProgress, progressPercent and progressTxt.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of layout fragment_update (the update screen).
 */
public class UpdateLayoutBinding {
    public final RelativeLayout root;
    public final ImageButton closeBtnUpdate;
    public final LinearLayout downloadLayout;
    /**
     * showProgress turns indeterminate mode off before it sets the percent, so the bar shows a
     * real fill once progress arrives.
     */
    public final ProgressBar downloadProgress;
    public final TextView progressPercent;
    public final TextView progressTxt;
    public final TextView size;
    public final Button updateManageBtn;
    public final Button webBtn;

    /**
     * Three TextView and two Button parameters share types, so only their order here matches each
     * one to its field.
     */
    public UpdateLayoutBinding(RelativeLayout root, ImageButton closeBtnUpdate, LinearLayout downloadLayout,
                               ProgressBar downloadProgress, TextView progressPercent, TextView progressTxt,
                               TextView size, Button updateManageBtn, Button webBtn) {
        this.root = root;
        this.closeBtnUpdate = closeBtnUpdate;
        this.downloadLayout = downloadLayout;
        this.downloadProgress = downloadProgress;
        this.progressPercent = progressPercent;
        this.progressTxt = progressTxt;
        this.size = size;
        this.updateManageBtn = updateManageBtn;
        this.webBtn = webBtn;
    }
}
