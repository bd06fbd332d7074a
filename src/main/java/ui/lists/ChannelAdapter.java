/*
 * Shows channel rows, each with a Glide-loaded logo (with a placeholder while loading) and a
 * scrolling-capable title. Holders are built in onCreateViewHolder after checking that both child
 * views exist. Each holder attaches its own ListClickHandler once, giving it the holder rather
 * than a bound position.
 */
package ui.lists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import bindings.RowBinding;
import callbacks.ListClickHandler;

import com.bumptech.glide.Glide;
import com.cyvolor.streamz.Models.ChannelsModel;
import com.cyvolor.streamz.R;

import listeners.ItemListener;

import util.ViewBinder;

import java.util.ArrayList;

public class ChannelAdapter extends RecyclerView.Adapter {

    public ArrayList<ChannelsModel> channels;
    public final ItemListener listener;

    public ChannelAdapter(ArrayList<ChannelsModel> channels, ItemListener listener) {
        this.channels = channels;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChannelViewHolder holder = (ChannelViewHolder) viewHolder;
        Glide.with(holder.itemView).load(channels.get(position).getImg())
                .placeholder(R.drawable.logo_si)
                .into(holder.image);
        holder.title.setText(channels.get(position).getTitle());
        // Selecting the title is what lets a TextView set to marquee ellipsizing scroll; it has no
        // effect otherwise.
        holder.title.setSelected(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_items, parent, false);
        // id reported when a required child view is missing
        int missingId = R.id.channelImage;
        ImageView image = (ImageView) ViewBinder.findChildViewById(view, R.id.channelImage);
        if (image != null) {
            // Switched before the title lookup so the thrown message names whichever view is
            // absent first.
            missingId = R.id.titleChannel;
            TextView title = (TextView) ViewBinder.findChildViewById(view, R.id.titleChannel);
            if (title != null) {
                RowBinding binding = new RowBinding((CardView) view, image, title, 0);
                return new ChannelViewHolder(binding);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct view type per position means holders are never shared between positions.
        return position;
    }

    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        /**
         * ListClickHandler receives this holder, so the owning adapter is reachable through this
         * field.
         */
        public final ChannelAdapter adapter = ChannelAdapter.this;
        public ImageView image;
        public TextView title;

        public ChannelViewHolder(RowBinding binding) {
            super(binding.getRoot());
            this.image = binding.image;
            this.title = binding.title;
            // Attached once when the holder is created rather than on each bind, with this holder
            // and mode 1.
            this.itemView.setOnClickListener(new ListClickHandler(this, 1));
        }
    }
}
