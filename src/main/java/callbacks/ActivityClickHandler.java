package callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.cyvolor.streamz.Activates.AdActivity;
import com.cyvolor.streamz.R;

import helpers.SettingsFragment;

import ui.lists.HighlightAdapter;

/**
 * One listener class for several targets; type picks the branch and target must match it or the
 * cast throws.
 */
public final class ActivityClickHandler implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ActivityClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if(type == 0){
            Activity activity = (AdActivity)target;
            // The fade transition is set right after finish so it applies to this activity's exit.
            activity.finish();
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }else if(type == 1){
            Dialog dialog = (Dialog)target;
            dialog.dismiss();
        }else if(type == 2){
            HighlightAdapter.HighlightViewHolder holder = (HighlightAdapter.HighlightViewHolder)target;
            // Reports the holder's position to the adapter's listener.
            holder.adapter.listener.onItemClick(holder.getAdapterPosition());
        }else{
            SettingsFragment settingsFragment = (SettingsFragment)target;
            // Passes the positive button's id to OK's listener, then dismisses the dialog.
            settingsFragment.okListener.onClick(settingsFragment.dialog, DialogInterface.BUTTON_POSITIVE);
            settingsFragment.dismiss();
        }
    }
}
