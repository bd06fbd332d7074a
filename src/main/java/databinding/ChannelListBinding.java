/*
 * Finds the category channel grid's views by id in the inflated root; inflate hands parent and
 * attach to LayoutInflater unchanged.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolor.streamz.R;

/**
 * Views of layout fragment_channel_list (a category's channel grid).
 */
public class ChannelListBinding {
    public final CoordinatorLayout root;
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    public final View loadingView;
    public final LinearLayout bannerContainer;

    public ChannelListBinding(View root) {
        this.root = (CoordinatorLayout) root;
        toolbar = root.findViewById(R.id.toolbar);
        recyclerView = root.findViewById(R.id.recyclerView);
        // loadingView is kept as a plain View, so any view type under that id fits.
        loadingView = root.findViewById(R.id.loading_view);
        bannerContainer = root.findViewById(R.id.banner_container);
    }

    public static ChannelListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach true, LayoutInflater returns parent rather than the layout's root, so the
        // constructor would cast and search parent; the cast then needs parent to be a
        // CoordinatorLayout.
        return new ChannelListBinding(inflater.inflate(R.layout.fragment_channel_list, parent, attach));
    }
}
