package com.cyvolor.streamz.Activates;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import callbacks.ActivityClickHandler;
import callbacks.ListClickHandler;

import com.cyvolor.streamz.App;
import com.cyvolor.streamz.Models.Ad;
import com.cyvolor.streamz.R;

/**
 * The app's own full-screen ad: plays the stored ad's video, with a button that opens the ad's url
 * and one that closes the screen.
 */
public class AdActivity extends AppCompatActivity {

    public Ad ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);

        // The same stored ad (and default) as MainActivity: Base64-encoded JSON under "ad".
        String adString = getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getString("ad", "eyJiYW5uZXIiOiJodHRwczovL3Bicy50d2ltZy5jb20vbWVkaWEvRk9uTGJENFdZQUlTZS1pLnBuZyIsIm5hdCI6Imh0dHBzOi8vcGJzLnR3aW1nLmNvbS9tZWRpYS9GT25OeHhxV1FBTXlLNFUuanBnIiwibGlua0IiOiJodHRwczovLzF4cmVnaXN0ZXIuY28vM0RMSnl2eCIsImxpbmtOIjoiaHR0cHM6Ly8xeHJlZ2lzdGVyLmNvLzNETEp5dngiLCJhZDEiOnRydWUsImFkMiI6dHJ1ZSwidmlkZW8iOiJodHRwczovL2dpdGh1Yi5jb20vbmFkZWVuYWNvcHlyaWdodC9wbHovcmF3L21haW4vVklELTIwMjExMTE3LVdBMDAxNi5tcDQiLCJ1cmwiOiJodHRwczovL3d3dy5nb29nbGUuY29tIiwiZW5hYmxlZCI6ZmFsc2UsInRpbWUiOjEwMDAwfQ==");
        // The stored value must be Base64 of the ad's JSON; the default applies only when nothing
        // is stored under "ad".
        ad = App.getInstance().gson.fromJson(App.getInstance().decodeBase64(adString), Ad.class);

        VideoView video = findViewById(R.id.ad_video);
        video.setVideoURI(Uri.parse(ad.getVideo()));
        // Playback starts as soon as the screen is created, with the video taken from the decoded
        // ad.
        video.start();

        Button visit = findViewById(R.id.ad_visit);
        // The visit button opens the ad's url and the close button shuts the screen.
        visit.setOnClickListener(new ListClickHandler(this, 0));

        Button close = findViewById(R.id.ad_close);
        close.setOnClickListener(new ActivityClickHandler(this, 0));
    }
}
