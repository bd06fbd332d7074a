package app.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import network.ApiCallback;
import ui.lists.ChannelAdapter;
import utils.SpaceItemDecoration;

public class ChannelListFragment extends androidx.fragment.app.m_2 implements ApiCallback.ConfigListener {
    public static final int NO_FLAGS = 0;
    public ChannelListBinding binding;
    public ChannelAdapter adapter;
    public String categoryTitle;
    public ApiCallback loader;

    @Override
    public View S(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        binding = ChannelListBinding.inflate(LayoutInflater.from(i()), null, false);
        return (CoordinatorLayout) binding.root;
    }

    public final void setupRecyclerView() {
        ((RecyclerView) binding.recyclerView).setLayoutManager(new GridLayoutManager(i(), 3));
        ((RecyclerView) binding.recyclerView).g(new SpaceItemDecoration(j0(), R.dimen._5sdp));
        adapter.g(true);
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);

    }



    @Override
    public void T() {
        ApiCallback loader = this.loader;
        if (loader != null) {
            loader.cancel();
        }
        L = true;
    }

    @Override
    public void onResponse(String data) {
        binding.loadingView.setVisibility(View.GONE);
        adapter = new ChannelAdapter((ArrayList) App.getInstance().gson
                .c(data,
                        new TypeToken<ArrayList<ChannelsModel>>() {
                        }.b), CallbackRouter.typeZero);
        setupRecyclerView();
    }

    @Override
    public void d0(@NonNull View view, @Nullable Bundle savedInstanceState) {
        categoryTitle = k0().getString("title");
        ((Toolbar) binding.toolbar).setTitle(categoryTitle);
        if (k0().getBoolean("hasBack")) {
            ((Toolbar) binding.toolbar).setNavigationIcon(R.drawable.ic_arrow_back);
            ((Toolbar) binding.toolbar).setNavigationOnClickListener(new ListClickHandler(this, 2));
        }
        App.getInstance().showInterstitialAd(this);
        App.getInstance().addBannerAd((LinearLayout) binding.bannerContainer, j0());
        if (Objects.equals(categoryTitle, "Most Viewed")) {
            adapter = new ChannelAdapter(App.getInstance().channels, DispatchingCallback.typeZero);
            binding.loadingView.setVisibility(View.GONE);
            setupRecyclerView();
        } else {
            if (loader == null) {
                HashMap<String, String> map = new HashMap<>();
                map.put("cat", categoryTitle);
                map.put("token", App.getInstance().message);
                loader = new ApiCallback(l0(), "get_catdata.php", map, this);
            }
            loader.load(categoryTitle);
        }
    }

    @Override
    public void onError(int flag) {
        if (flag == 1 || flag == 2) {
            ApiCallback loader = this.loader;
            if (loader.canRetry) {
                loader.canRetry = false;
                loader.load(categoryTitle);
            } else {
                loader.canRetry = true;
                MainActivity activity = MainActivity.instance;
                if (activity != null) {
                    activity.fetchData(flag, loader);
                }
            }
        } else {
            MainActivity activity = MainActivity.instance;
            if (activity != null) {
                activity.fetchData(flag, this.loader);
            }
        }

    }
}
