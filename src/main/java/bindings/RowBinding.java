package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of a list row with an image and a title: kind 0 channel_items, 1 categories_items,
 * 2 highlights_item.
 */
public class RowBinding {
    public final View root;
    public final ImageView image;
    public final TextView title;
    public final int kind;

    /**
     * kind is stored as given; nothing here checks it against the layout the views came from.
     */
    public RowBinding(View root, ImageView image, TextView title, int kind) {
        this.root = root;
        this.image = image;
        this.title = title;
        this.kind = kind;
    }

    public View getRoot() {
        return root;
    }
}
