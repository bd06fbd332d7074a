/*
 * Parses the app-data JSON response into slide, trending-channel and category lists, then builds
 * the main screen from them. Slides are stored on the activity, while channels and categories are
 * stored on the shared App singleton. The three setup calls run only after all three lists are
 * set. Parse errors and load failures both go to the activity's requester for navigation. For
 * failure codes 1 and 2, the request's retried flag is the shared state that switches between a
 * silent re-execute and navigation.
 */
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

public class ApiResponseHandler
        implements ApiCallback.ConfigListener {

    public final MainActivity activity;

    public ApiResponseHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppDataReceived(String response) {
        try {
            // A body that is not a JSON object, or that lacks any of the "slider", "trending" or
            // "cats" arrays, throws JSONException and jumps to the catch, so no screen setup runs.
            JSONObject root = new JSONObject(response);

            // TypeTokens keep the generic element type, so Gson builds lists of the model classes
            // rather than lists of generic maps.
            Type slidesType =
                    new TypeToken<ArrayList<SlideModel>>() {}
                            .getType();
            Type channelsType =
                    new TypeToken<ArrayList<ChannelsModel>>() {}
                            .getType();
            Type categoriesType =
                    new TypeToken<ArrayList<CatModel>>() {}
                            .getType();

            activity.slides =
                    App.getInstance()
                    .gson
                    .fromJson(root.getJSONArray("slider")
                            .toString(), slidesType);

            App.getInstance().channels =
                    App.getInstance()
                    .gson
                    .fromJson(root.getJSONArray("trending").toString(), channelsType);

            App.getInstance().categories =
                    App.getInstance()
                    .gson
                    .fromJson(root.getJSONArray("cats").toString(), categoriesType);

            // Order matters here: these setup methods read the lists assigned just above.
            MainActivity.setupHome(activity);
            MainActivity.setupTopList(activity);
            MainActivity.setupCategories(activity);

        } catch (JSONException e) {
            e.printStackTrace();
            // A parse error is reported with navigation code 2, the same code as a retryable load
            // failure.
            activity.requester.navigate(2);
        }
    }

    @Override
    public void onLoadFailed(int code) {
        // For codes 1 and 2 the flag toggles on each failure: with retried false the handler
        // navigates and sets it true, and on the next failure it clears the flag and re-executes
        // the same request.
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
            // Any other code, such as 0 when no network is found, navigates at once with no retry.
            activity
                    .requester
                    .navigate(code);
        }
    }
}
