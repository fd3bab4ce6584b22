/*
 * Fills the screen with a VideoView that plays the "url" extra or, without one, the video_url
 * string resource, and mutes the player once it is prepared if the sound setting is off.
 */
package alranix.ufo;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.VideoView;

import ufo.module.setting.SettingActivity;

/**
 * Plays the "url" extra, or without one the camera's live stream; muted while the sound setting
 * is off.
 */
public class VideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        String url = getIntent().getStringExtra("url");
        if (url == null) {
            url = getString(R.string.video_url);
        }
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The setting is read each time the player is prepared, so a change made in
                // settings applies to the next playback; with sound on the volume is left as it
                // is.
                if (!SettingActivity.isSoundOn(VideoActivity.this)) {
                    mp.setVolume(0, 0);
                }
            }
        });
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }
}
