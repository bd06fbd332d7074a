/*
 * Keeps MainActivity's automatic slides from advancing right after a user scroll by replacing the
 * activity's shared slideTimer on every scroll callback.
 */
package com.cyvolor.streamz.Activates;

import androidx.viewpager.widget.ViewPager;

import java.util.Timer;

public class PagerListener implements ViewPager.OnPageChangeListener {
	public final MainActivity activity;

	public PagerListener(MainActivity mainActivity){
		activity=mainActivity;

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// scrolling restarts the automatic slide timer
		activity.slideTimer.cancel();
		// A cancelled Timer accepts no new tasks, so a fresh one is needed; the next SlideTask
		// runs 4000 ms after the latest scroll callback, then every 6000 ms.
		activity.slideTimer =new Timer();
		activity.slideTimer.scheduleAtFixedRate(activity.new SlideTask(),4000,6000);
	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
