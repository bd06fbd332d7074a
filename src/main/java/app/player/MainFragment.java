/*
 * Filters App.channels by title on every edit of the search box and shows the matches in a
 * three-column grid. The adapter starts with an empty list, and for each query that list is
 * replaced as a whole before the grid is told to redraw. Only afterTextChanged does work; the
 * other two watcher callbacks are required by TextWatcher and are left empty.
 */
package app.player;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolor.streamz.App;
import com.cyvolor.streamz.Models.ChannelsModel;
import com.cyvolor.streamz.R;

import java.util.ArrayList;
import java.util.Locale;

import callbacks.ListClickHandler;
import ui.lists.ChannelAdapter;

/**
 * The search screen (tag "searchFrag"): lists the loaded channels whose title holds the typed
 * text; a tap opens the channel, back closes the screen.
 */
public class MainFragment extends Fragment implements TextWatcher {
    public ChannelAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new ListClickHandler(this, 6));
        adapter = new ChannelAdapter(new ArrayList<>(), DispatchingCallback.typeZero);
        RecyclerView results = view.findViewById(R.id.search_results);
        results.setLayoutManager(new GridLayoutManager(getContext(), 3));
        results.setAdapter(adapter);
        ((EditText) view.findViewById(R.id.search_text)).addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Both the query and each title are lower-cased with Locale.ROOT, so matching ignores case
        // the same way in every device locale; typing " Sport " searches for "sport".
        String query = text.toString().trim().toLowerCase(Locale.ROOT);
        adapter.channels = new ArrayList<>();
        // An empty or all-space query, or channels not loaded yet, leaves the results empty
        // instead of listing every channel.
        if (!query.isEmpty() && App.getInstance().channels != null) {
            for (ChannelsModel channel : App.getInstance().channels) {
                if (channel.getTitle().toLowerCase(Locale.ROOT).contains(query)) {
                    adapter.channels.add(channel);
                }
            }
        }
        // The whole grid is redrawn because the new list may share nothing with the old one.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
