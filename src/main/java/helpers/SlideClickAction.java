package helpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;

import com.cyvolor.streamz.R;

import databinding.ErrorLayoutBinding;

import ui.lists.ItemClickListener;

/**
 * The state screen on an error layout: navigate shows a state's image and text; its button hides
 * the screen and hands the state on to the listener (retry, or the update screen for state 5).
 */
public class SlideClickAction {

    public interface Listener {
        void onLoaderAction(int action);
    }

    public final Context context;
    public final ErrorLayoutBinding binding;
    public final Listener listener;

    public SlideClickAction(Context context, ErrorLayoutBinding binding, Listener listener) {
        this.context = context;
        this.binding = binding;
        this.listener = listener;
    }

    public void navigate(int state) {
        // Both arrays are indexed by state, so each state needs an entry in both; messages[state]
        // throws past the end of state_messages.
        String[] messages = context.getResources().getStringArray(R.array.state_messages);
        TypedArray images = context.getResources().obtainTypedArray(R.array.state_images);
        // An entry that is not a resource falls back to ic_state_error.
        binding.errorImage.setImageResource(images.getResourceId(state, R.drawable.ic_state_error));
        // Recycled right after the one read; the TypedArray must not be used after this.
        images.recycle();
        binding.errorText.setText(messages[state]);
        binding.retryBtn.setText(state == 5 ? R.string.update : R.string.retry);
        // Replaced on every call, so the button always acts on the latest state.
        binding.retryBtn.setOnClickListener(new ItemClickListener(this, state, 1));
        binding.root.setVisibility(View.VISIBLE);
    }
}
