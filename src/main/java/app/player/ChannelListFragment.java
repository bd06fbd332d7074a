/*
 * Shows one channel category as a three-column grid, titled from the "title" argument. When the
 * title is the literal "Most Viewed", the app's in-memory channel list is shown at once. Any other
 * title makes an ApiCallback fetch "get_catdata.php" with the category and the app token, and
 * onAppDataReceived turns the JSON reply into the adapter. Failures go to MainActivity's failure
 * display. The request is cancelled when the fragment is destroyed.
 */
package app.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cyvolor.streamz.Activates.MainActivity;
import com.cyvolor.streamz.App;
import com.cyvolor.streamz.Models.ChannelsModel;
import com.cyvolor.streamz.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import databinding.ChannelListBinding;
import callbacks.ListClickHandler;
import api.ApiCallback;
import ui.lists.ChannelAdapter;
import utils.SpaceItemDecoration;

public class ChannelListFragment extends Fragment implements ApiCallback.ConfigListener {
    /**
     * Set in onCreateView and read by every later step, including the loader callbacks.
     */
    public ChannelListBinding binding;
    public ChannelAdapter adapter;
    /**
     * Both the toolbar label and the "cat" request parameter come from this value.
     */
    public String categoryTitle;
    public ApiCallback loader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflated with no parent and no attach; the fragment framework places the returned root.
        binding = ChannelListBinding.inflate(LayoutInflater.from(getContext()), null, false);
        return binding.root;
    }

    /**
     * Requires adapter to be assigned first; both the "Most Viewed" path and onAppDataReceived set
     * it before calling here.
     */
    public final void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(requireActivity(), R.dimen._5sdp));
        adapter.setHasStableIds(true);
        binding.recyclerView.setAdapter(adapter);

    }



    @Override
    public void onDestroy() {
        // The loader is null on the "Most Viewed" path, which never creates a request.
        if (loader != null) {
            loader.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onAppDataReceived(String data) {
        binding.loadingView.setVisibility(View.GONE);
        // The TypeToken keeps the generic element type, so Gson builds ChannelsModel objects
        // instead of plain maps; clicks go through the shared typeZero callback.
        adapter = new ChannelAdapter(App.getInstance().gson
                .fromJson(data,
                        new TypeToken<ArrayList<ChannelsModel>>() {
                        }.getType()), DispatchingCallback.typeZero);
        setupRecyclerView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        categoryTitle = requireArguments().getString("title");
        binding.toolbar.setTitle(categoryTitle);
        if (requireArguments().getBoolean("hasBack")) {
            binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            binding.toolbar.setNavigationOnClickListener(new ListClickHandler(this, 2));
        }
        App.getInstance().showInterstitialAd(this);
        App.getInstance().addBannerAd(binding.bannerContainer, requireActivity());
        // Objects.equals also copes with a missing title, which then takes the fetch path.
        if (Objects.equals(categoryTitle, "Most Viewed")) {
            adapter = new ChannelAdapter(App.getInstance().channels, DispatchingCallback.typeZero);
            binding.loadingView.setVisibility(View.GONE);
            setupRecyclerView();
        } else {
            // The loader is built once per fragment instance, so if the view is recreated the same
            // request and parameters are executed again.
            if (loader == null) {
                HashMap<String, String> map = new HashMap<>();
                map.put("cat", categoryTitle);
                map.put("token", App.getInstance().message);
                loader = new ApiCallback(requireContext(), "get_catdata.php", map, this);
            }
            loader.execute();
        }
    }

    @Override
    public void onLoadFailed(int code) {
        // Codes 1 and 2 alternate on the retried flag: the first failure sets it and shows the
        // failure UI, and the next failure clears it and silently re-executes. Any other code
        // always shows the failure UI.
        if (code == 1 || code == 2) {
            if (loader.retried) {
                loader.retried = false;
                loader.execute();
            } else {
                loader.retried = true;
                MainActivity activity = MainActivity.instance;
                if (activity != null) {
                    activity.showLoadFailure(code, loader);
                }
            }
        } else {
            MainActivity activity = MainActivity.instance;
            if (activity != null) {
                activity.showLoadFailure(code, loader);
            }
        }

    }
}
