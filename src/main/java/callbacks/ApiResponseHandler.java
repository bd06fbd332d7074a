package callbacks;

import api.ApiCallback;

import com.cyvolor.streamz.Activates.MainActivity;
import com.cyvolor.streamz.App;
import com.cyvolor.streamz.Models.CatModel;
import com.cyvolor.streamz.Models.ChannelsModel;
import com.cyvolor.streamz.Models.SlideModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the home payload into slides, trending channels and categories, then builds the home
 * screens.
 */
public class ApiResponseHandler
        implements ApiCallback.ConfigListener {

    public final MainActivity activity;

    public ApiResponseHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppDataReceived(String response) {
        try {
            // Any missing "slider", "trending" or "cats" array throws, skips all three setup calls
            // and shows error state 2; fields already assigned keep their new values.
            JSONObject root = new JSONObject(response);

            Type type =
                    new TypeToken<ArrayList<SlideModel>>() {}
                            .getType();
            Type type1 =
                    new TypeToken<ArrayList<ChannelsModel>>() {}
                            .getType();
            Type type2 =
                    new TypeToken<ArrayList<CatModel>>() {}
                            .getType();

            activity.slides =
                    App.getInstance()
                    .gson
                    .fromJson(root.getJSONArray("slider")
                            .toString(), type);

            App.getInstance().channels =
                    App.getInstance()
                    .gson
                    .fromJson(root.getJSONArray("trending").toString(), type1);

            App.getInstance().categories =
                    App.getInstance()
                    .gson
                    .fromJson(root.getJSONArray("cats").toString(), type2);

            // Setup runs only after all three lists are assigned, since the screens read them.
            MainActivity.setupHome(activity);
            MainActivity.setupTopList(activity);
            MainActivity.setupCategories(activity);

        } catch (JSONException e) {
            e.printStackTrace();
            activity.requester.navigate(2);
        }
    }

    @Override
    public void onLoadFailed(int code) {
        // For codes 1 and 2 the retrying flag alternates: one failure shows the state and arms a
        // retry, the next failure retries silently and disarms it.
        if (code == 1 || code == 2) {
            ApiCallback req = activity
                    .request;

            if (req.retried) {
                req.retried = false;
                req.execute();
            } else {
                req.retried = true;
                activity.requester.navigate(code);
            }
        } else {
            activity
                    .requester
                    .navigate(code);
        }
    }
}
