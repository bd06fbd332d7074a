/*
 * Finds the views of activity_main once, by id, so the activity reads fields instead of searching
 * the tree again. The root is the DrawerLayout itself. The home, state and bottom-navigation
 * sections each get their own binding object, built from their sub-views. inflate creates the tree
 * without a parent and wraps it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.cyvolor.streamz.R;
import com.google.android.material.navigation.NavigationView;

import views.NavBinding;

/**
 * Views of layout activity_main (MainActivity).
 */
public class ActivityMainBinding {
    public final DrawerLayout drawerLayout;
    public final MotionLayout motionLayout;
    public final Toolbar toolbar;
    public final ContentMainBinding contentBinding;
    public final ErrorLayoutBinding errorBinding;
    public final NavBinding navBinding;
    public final NavigationView navView;
    public final View loadingLayout;
    public final FrameLayout containerMain;
    public final FrameLayout container;

    public ActivityMainBinding(View root) {
        // The cast needs the layout's root element to be a DrawerLayout, else it throws
        // ClassCastException.
        drawerLayout = (DrawerLayout) root;
        motionLayout = root.findViewById(R.id.motionLayout);
        toolbar = root.findViewById(R.id.toolbar);
        // A missing content_main or error_layout id gives null here, and the nested constructor
        // then fails when it searches that null view.
        contentBinding = new ContentMainBinding(root.findViewById(R.id.content_main));
        errorBinding = ErrorLayoutBinding.bind(root.findViewById(R.id.error_layout));
        navBinding = new NavBinding(root.findViewById(R.id.bottom_nav));
        navView = root.findViewById(R.id.nav_view);
        loadingLayout = root.findViewById(R.id.loading_layout);
        containerMain = root.findViewById(R.id.Container_Main);
        container = root.findViewById(R.id.container);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }

    public DrawerLayout getRoot() {
        return drawerLayout;
    }
}
