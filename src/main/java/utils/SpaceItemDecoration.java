package utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even space, read from a dimension resource, around each item of a list or grid.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    public SpaceItemDecoration(Context context, int dimenId) {
        // Read once and rounded to whole pixels; a changed dimension needs a new decoration.
        this.space = context.getResources().getDimensionPixelSize(dimenId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every side gets space, so neighbours are twice as far apart as the edges: 8 px gives 16
        // px between items.
        outRect.set(space, space, space, space);
    }
}
