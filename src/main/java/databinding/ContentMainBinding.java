/*
 * Looks up the home screen's views by id inside the content_main view that ActivityMainBinding
 * passes in.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyvolor.streamz.R;

/**
 * Views of layout content_main (the home screen).
 */
public class ContentMainBinding {
    public final View root;
    /**
     * The pager that SlideAdvanceRunnable moves one page forward, wrapping to the first.
     */
    public final ViewPager viewPagerHome;
    public final LinearLayout adLayoutTop;
    public final ImageView adHomeCustom;
    public final LinearLayout startAppMrec;
    public final RecyclerView recyclerTop;
    public final RecyclerView recyclerCat;

    /**
     * root must be non-null; an id missing from the layout only leaves its field null.
     */
    public ContentMainBinding(View root) {
        this.root = root;
        viewPagerHome = root.findViewById(R.id.viewPagerHome);
        adLayoutTop = root.findViewById(R.id.ad_layout_top);
        adHomeCustom = root.findViewById(R.id.ad_home_custom);
        startAppMrec = root.findViewById(R.id.startApp_mrec);
        recyclerTop = root.findViewById(R.id.recyclerTop);
        recyclerCat = root.findViewById(R.id.recyclerCat);
    }

    public View getRoot() {
        return root;
    }
}
