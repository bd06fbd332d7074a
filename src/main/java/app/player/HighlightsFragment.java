/*
 * Requests the highlight list through one ApiCallback, stores the decoded list in App.highlights
 * and binds it to the RecyclerView while a view exists. A failure with code 1 or 2 gets one quiet
 * retry on the same loader before MainActivity's failure screen is handed the loader. Clearing
 * recyclerView in onDestroyView lets late answers update App state without touching a dead view.
 * The request is cancelled only when the fragment itself is destroyed.
 */
package app.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolor.streamz.Activates.MainActivity;
import com.cyvolor.streamz.App;
import com.cyvolor.streamz.Models.Highlight;
import com.cyvolor.streamz.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import api.ApiCallback;
import callbacks.ListClickHandler;
import ui.lists.HighlightAdapter;

/**
 * The highlights tab (tag "highlights"): loads App.highlights from highlights.php and lists them; a
 * tap plays the highlight in the player.
 */
public class HighlightsFragment extends Fragment implements ApiCallback.ConfigListener {
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public ProgressBar loadingView;
    public HighlightAdapter adapter;
    public ApiCallback loader;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_highlights, container, false);
        toolbar = root.findViewById(R.id.toolbar);
        recyclerView = root.findViewById(R.id.recyclerView);
        loadingView = root.findViewById(R.id.loading_view);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        toolbar.setTitle(R.string.highlights);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new ListClickHandler(this, 3));
        // The loader survives view recreation, so its retried flag carries over, but execute runs
        // on every new view and reloads the list.
        if (loader == null) {
            loader = new ApiCallback(requireContext(), "highlights.php", new HashMap<>(), this);
        }
        loader.execute();
    }

    @Override
    public void onAppDataReceived(String data) {
        App.getInstance().highlights = App.getInstance().gson.fromJson(data,
                new TypeToken<ArrayList<Highlight>>() {
                }.getType());
        // An answer arriving after onDestroyView still fills App.highlights; only the binding is
        // skipped.
        if (recyclerView == null) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        // Taps on rows go to DispatchingCallback.typeZero, which plays the chosen highlight.
        adapter = new HighlightAdapter(App.getInstance().highlights, DispatchingCallback.typeZero);
        adapter.setHasStableIds(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadFailed(int code) {
        // Codes 1 and 2 get one quiet retry; then, and for other codes, the state screen shows.
        if ((code == 1 || code == 2) && !loader.retried) {
            loader.retried = true;
            loader.execute();
            return;
        }
        // Resetting the flag gives a later execute of this loader its own quiet retry again.
        loader.retried = false;
        MainActivity activity = MainActivity.instance;
        if (activity != null) {
            // With no MainActivity instance the failure is dropped without any message.
            activity.showLoadFailure(code, loader);
        }
    }

    @Override
    public void onDestroyView() {
        recyclerView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (loader != null) {
            loader.cancel();
        }
        super.onDestroy();
    }
}
