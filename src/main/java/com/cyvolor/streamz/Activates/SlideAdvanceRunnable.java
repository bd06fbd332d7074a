package com.cyvolor.streamz.Activates;

import androidx.viewpager.widget.ViewPager;

/**
 * Posted by MainActivity.SlideTask on the UI thread: shows the next slide, wrapping to the first.
 */
public final class SlideAdvanceRunnable implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public SlideAdvanceRunnable(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        ViewPager pager = activity.contentBinding.viewPagerHome;
        // Skips when there is no adapter or it has no slides, which also keeps the modulo below
        // from dividing by zero.
        if (pager.getAdapter() != null && pager.getAdapter().getCount() > 0) {
            // Wraps around: with 4 slides, item 3 moves to (3 + 1) % 4 = 0.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount());
        }
    }
}
