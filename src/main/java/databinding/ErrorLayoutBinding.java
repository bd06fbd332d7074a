/*
 * Holds the state screen's image, text and button, which SlideClickAction.navigate fills before it
 * shows root.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolor.streamz.R;

/**
 * Views of layout error_layout (the state screen).
 */
public class ErrorLayoutBinding {
    public final View root;
    public final ImageView errorImage;
    public final TextView errorText;
    public final Button retryBtn;

    public ErrorLayoutBinding(View root, ImageView errorImage, TextView errorText, Button retryBtn) {
        this.root = root;
        this.errorImage = errorImage;
        this.errorText = errorText;
        this.retryBtn = retryBtn;
    }

    /**
     * bind does the id lookups and the constructor only stores them; view must be non-null, and a
     * missing id leaves a null field.
     */
    public static ErrorLayoutBinding bind(View view) {
        return new ErrorLayoutBinding(view, view.findViewById(R.id.error_image),
                view.findViewById(R.id.error_text), view.findViewById(R.id.retry_btn));
    }
}
