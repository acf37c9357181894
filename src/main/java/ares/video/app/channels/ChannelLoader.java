/*
 * Fetches the stream list into the fragment's streams field using the activity taken at start,
 * then posts a LoadCompleteTask to the main looper so the grouping step runs on the UI thread.
 */
package ares.video.app.channels;

import android.app.Activity;
import android.os.Handler;

import io.vov.vitamio.Vitamio;

import ares.video.app.ApiClient;
import ares.video.app.model.StreamItem;

import java.util.ArrayList;

class ChannelLoader implements Runnable{
    final StreamsFragment fragment;

    ChannelLoader(StreamsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Taken once: the fragment loses its activity when the user leaves the screen.
        Activity activity = fragment.getActivity();
        if(activity == null){
            return;
        }
        try {
            // Any exception from the Vitamio check is only printed, so device registration and the
            // stream fetch still go ahead.
            Vitamio.isInitialized(activity.getApplication().getApplicationContext());
        }catch(Exception e){
            e.printStackTrace();
        }
        //register device:
        ApiClient.getInstance(activity).registerDevice();
        fragment.streams = ApiClient.getInstance(activity).fetchStreams();
        // A null fetch result becomes an empty list, so later readers of fragment.streams never
        // get null.
        if(fragment.streams == null){
            fragment.streams = new ArrayList<StreamItem>();
        }
        // This post happens only after streams is assigned, so LoadCompleteTask always sees the
        // final list.
        new Handler(activity.getMainLooper()).post(new LoadCompleteTask(this));
    }
}
