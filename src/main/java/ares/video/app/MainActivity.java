/*
 * Launcher activity that shows activity_main, whose fragment with id streams must be a
 * StreamsFragment, and routes Back to that fragment's exit dialog.
 */
package ares.video.app;

import android.app.Activity;
import android.os.Bundle;

import ares.exercise.videos.R;
import ares.video.app.channels.StreamsFragment;

/**
 * The launcher: hosts StreamsFragment, which asks before Back leaves the app.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * super is not called, so Back never finishes the activity itself; leaving goes through the
     * dialog.
     */
    @Override
    public void onBackPressed() {
        ((StreamsFragment) getFragmentManager().findFragmentById(R.id.streams)).showExitDialog();
    }
}
