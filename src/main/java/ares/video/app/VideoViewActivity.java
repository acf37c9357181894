/*
 * Player screen. It reads the title, media url and watermark url from the starting intent's
 * extras, plays the media in a VideoView with standard controls, and downloads the watermark on a
 * background thread. The bitmap is handed back to the main thread through the view's post. A
 * missing or failed watermark leaves the overlay empty while playback goes on.
 */
package ares.video.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import ares.exercise.videos.R;

import java.io.InputStream;
import java.net.URL;

/**
 * Plays "Extra url" under "Extra title", with the image at "Extra watermark url" over it.
 */
public class VideoViewActivity extends Activity {
    /**
     * A field because the background thread's runnable reads it after onCreate returns.
     */
    ImageView watermarkView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_view);
        setTitle(getIntent().getStringExtra("Extra title"));
        watermarkView = findViewById(R.id.watermark);
        VideoView videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("Extra url"));
        videoView.start();
        final String watermarkUrl = getIntent().getStringExtra("Extra watermark url");
        //load the watermark off the main thread:
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null watermarkUrl makes new URL throw; the catch absorbs it, so items
                    // without a watermark still play.
                    InputStream in = new URL(watermarkUrl).openStream();
                    // decodeStream returns null for data that is not a decodable image.
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    // Views may only be changed on the main thread, so the bitmap is posted to it.
                    watermarkView.post(new Runnable() {
                        @Override
                        public void run() {
                            watermarkView.setImageBitmap(bitmap);
                        }
                    });
                } catch(Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
