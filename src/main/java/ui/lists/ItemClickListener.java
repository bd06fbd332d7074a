/*
 * Click listener shared by several lists. mode picks how target is read, and position is the index
 * captured when the listener was made. Slider taps open the slide's link in an external viewer or
 * open the player for its slug. Category taps report the title and index. Any other mode hides a
 * state screen and forwards position as its action.
 */
package ui.lists;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import helpers.SlideClickAction;

import com.cyvolor.streamz.Activates.MainActivity;

public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final int position;

    public ItemClickListener(Object target, int position, int mode) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        // mode 0: a slider item was tapped; mode 2: a category; any other mode: the state
        // screen's button
        switch (mode) {
            case 0:
                // Each case casts target to the type its mode implies, so a mismatched mode and
                // target throws ClassCastException.
                SliderAdapter sliderAdapter = (SliderAdapter) target;
                MainActivity mainActivity = (MainActivity) sliderAdapter.listener.target;
                // Reads the slide from the activity's own slides list at the captured index, not
                // from the adapter.
                if (mainActivity.slides.get(position).getType() == 1) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mainActivity.slides.get(position).getLink()));
                    mainActivity.startActivity(intent);
                    break;
                } else {
                    mainActivity.openPlayerFragment(mainActivity.slides.get(position).getSlug(), 0, false, 0);
                    return;
                }
            case 2:
                CategoryAdapter categoryAdapter = (CategoryAdapter) target;
                categoryAdapter.clickListener.onItemClick(categoryAdapter.categories.get(this.position).getTitle(), this.position);
                break;
            default:
                SlideClickAction slideClickAction = (SlideClickAction) target;
                // Hides the state screen before dispatching its action.
                slideClickAction.binding.root.setVisibility(View.GONE);
                slideClickAction.listener.onLoaderAction(position);
                break;

        }
    }
}
