/*
 * Plays the video whose address arrives as the intent's "url" extra in the layout's VideoView,
 * starting playback as soon as the activity is created.
 */
package com.pelvetra.hesgoaluser;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

public class PlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        VideoView videoView = findViewById(R.id.videoViewID);
        // Without a "url" extra the string is null, and Uri.parse throws on null.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        videoView.start();
    }
}
