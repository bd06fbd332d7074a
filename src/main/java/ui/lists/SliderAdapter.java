/*
 * Pager adapter for a slider. Each page is one rounded image inflated from slider_items, filled
 * with Glide and made clickable through an ItemClickListener in slider mode, which reaches
 * MainActivity through listener's target. Pages are added to the container in instantiateItem and
 * removed in destroyItem.
 */
package ui.lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import callbacks.AsyncCallbackHandler;

import com.bumptech.glide.Glide;
import com.cyvolor.streamz.Models.SlideModel;
import com.cyvolor.streamz.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Objects;

public class SliderAdapter extends PagerAdapter {

    public final Context context;
    public final ArrayList<SlideModel> slides;
    public final AsyncCallbackHandler listener;

    public SliderAdapter(ArrayList<SlideModel> slides, Context context, AsyncCallbackHandler listener) {
        this.slides = slides;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return slides.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent, so the root's own layout attributes are not turned into layout
        // params; the container supplies them on addView.
        View view = LayoutInflater.from(context).inflate(R.layout.slider_items, null, false);
        Objects.requireNonNull(view, "rootView");
        // The layout's root must itself be a RoundedImageView, since the inflated root is cast and
        // used as the page.
        ImageView slideView = (RoundedImageView) view;
        String img = slides.get(position).getImg();
        // the image is only loaded when the slide has one; the view is always attached
        if (img != null) {
            Glide
                    .with(slideView).load(img)
                    .placeholder(R.color.colorPrimary)
                    .into(slideView);
        }
        container.addView(slideView);
        slideView.setOnClickListener(new ItemClickListener(this, position, 0));
        return slideView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the added view itself as the
        // page key.
        return view == object;
    }
}
