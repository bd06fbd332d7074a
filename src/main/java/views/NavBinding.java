/*
 * Looks up the three bottom navigation views once from root. A view that is not under root leaves
 * its field null, because findViewById returns null in that case.
 */
package views;

import android.view.View;

import com.cyvolor.streamz.R;

/**
 * Views of layout bottom_nav: home, highlights and sports.
 */
public class NavBinding {
    public final View root;
    public final View navigation1;
    public final View navigation2;
    public final View navigation3;

    public NavBinding(View root) {
        this.root = root;
        navigation1 = root.findViewById(R.id.navigation1);
        navigation2 = root.findViewById(R.id.navigation2);
        navigation3 = root.findViewById(R.id.navigation3);
    }
}
