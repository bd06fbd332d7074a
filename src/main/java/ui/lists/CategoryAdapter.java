/*
 * Displays category rows in a RecyclerView. Each row shows a category image loaded with Glide and
 * its title. Tapping a row sends the category title and position to the ItemListener through an
 * ItemClickListener in category mode. Row views are inflated and checked in onCreateViewHolder,
 * then filled per position in onBindViewHolder. The list is read directly, so changes to it must
 * be followed by the adapter's notify calls.
 */
package ui.lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.lists.ItemClickListener;

import bindings.RowBinding;

import com.bumptech.glide.Glide;
import com.cyvolor.streamz.Models.CatModel;
import com.cyvolor.streamz.R;

import de.hdodenhof.circleimageview.CircleImageView;

import listeners.ItemListener;

import util.ViewBinder;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter {

    public final ArrayList<CatModel> categories;
    public final Context context;
    public final ItemListener clickListener;

    public CategoryAdapter(ArrayList<CatModel> categories, Context context, ItemListener clickListener) {
        this.categories = categories;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        // the last item gets an extra end margin of 10dp
        if (position == getItemCount() - 1) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            // Converts 10dp to pixels by screen density and rounds the result; for example,
            // density 2.75 gives 27.5, rounded to 28 px.
            marginParams.setMarginEnd(Math.round(10 * context.getResources().getDisplayMetrics().density));
            holder.itemView.setLayoutParams(marginParams);
        }
        Glide.with(holder.itemView).load(categories.get(position).getImg()).into(holder.image);
        holder.title.setText(categories.get(position).getTitle());
        // A new listener is made on each bind so it carries the current position; mode 2 makes
        // ItemClickListener treat the target as this adapter.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position, 2));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.categories_items, parent, false);
        // id reported when a required child view is missing
        int missingId = R.id.catImage;
        CircleImageView image = (CircleImageView) ViewBinder.findChildViewById(view, R.id.catImage);
        if (image != null) {
            // Updated before each lookup so the exception names the first missing view: a missing
            // image reports catImage, and a missing title reports catTitle.
            missingId = R.id.catTitle;
            TextView title = (TextView) ViewBinder.findChildViewById(view, R.id.catTitle);
            if (title != null) {
                RowBinding binding = new RowBinding((LinearLayout) view, image, title, 1);
                return new CategoryViewHolder(binding);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply positions; they only take effect if stable ids are enabled on the
        // adapter.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only at the position
        // it was created for.
        return position;
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;

        public CategoryViewHolder(RowBinding binding) {
            super(binding.getRoot());
            this.image = binding.image;
            this.title = binding.title;
        }
    }
}
