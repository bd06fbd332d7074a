package widgets;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

/**
 * A toast styled with the given theme; toastView is the toast last shown, so it can be cancelled.
 */
public class ToastBuilder {
    public final Context context;
    public final String text;
    public final int duration;
    public final int style;
    public Toast toastView;

    public ToastBuilder(Context context, String text, int duration, int style) {
        this.context = context;
        this.text = text;
        this.duration = duration;
        this.style = style;
    }

    public void show() {
        // The theme wrapper lets the style apply to the toast. Each show replaces toastView, so
        // only the latest toast can be cancelled.
        toastView = Toast.makeText(new ContextThemeWrapper(context, style), text, duration);
        toastView.show();
    }
}
