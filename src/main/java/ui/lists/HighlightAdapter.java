/*
 * Lists highlights as rows with a Glide-loaded thumbnail and a title. Unlike the other adapters,
 * the holder keeps the whole RowBinding, and binding reads views from it. Clicks go through an
 * ActivityClickHandler attached once per holder with mode 2.
 */
package ui.lists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bindings.RowBinding;

import callbacks.ActivityClickHandler;

import com.bumptech.glide.Glide;
import com.cyvolor.streamz.Models.Highlight;
import com.cyvolor.streamz.R;

import listeners.HighlightListener;

import util.ViewBinder;

import java.util.ArrayList;

public class HighlightAdapter extends RecyclerView.Adapter {

    public final HighlightListener listener;
    public final ArrayList<Highlight> highlights;

    public HighlightAdapter(ArrayList<Highlight> highlights, HighlightListener listener) {
        this.listener = listener;
        this.highlights = highlights;
    }

    @Override
    public int getItemCount() {
        return highlights.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HighlightViewHolder holder = (HighlightViewHolder) viewHolder;
        // Read once and reused for both the thumbnail and the title.
        Highlight highlight = highlights.get(position);
        Glide.with(holder.binding.getRoot()).load(highlight.getThumb())
                .into(holder.binding.image);
        holder.binding.title.setText(highlight.getTitle());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.highlights_item, parent, false);
        // id reported when a required child view is missing
        int missingId = R.id.thumb;
        ImageView thumb = (ImageView) ViewBinder.findChildViewById(view, R.id.thumb);
        if (thumb != null) {
            // The title id comes from a library R class rather than the app's, so highlights_item
            // must carry a view with that exact id. It is set before the lookup so a failure names
            // the title.
            missingId = com.unity3d.ads.R.id.title;
            TextView title = (TextView) ViewBinder.findChildViewById(view, com.unity3d.ads.R.id.title);
            if (title != null) {
                RowBinding binding = new RowBinding((LinearLayout) view, thumb, title, 2);
                return new HighlightViewHolder(binding);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public long getItemId(int position) {
        // Stable ids equal positions; they only take effect if hasStableIds is enabled.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Position doubles as view type, so RecyclerView never hands a holder built for one
        // position to another.
        return position;
    }

    public class HighlightViewHolder extends RecyclerView.ViewHolder {

        /**
         * Exposes the owning adapter to the click handler, which receives this holder.
         */
        public final HighlightAdapter adapter = HighlightAdapter.this;
        public final RowBinding binding;

        public HighlightViewHolder(RowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.itemView.setOnClickListener(new ActivityClickHandler(this, 2));
        }
    }
}
