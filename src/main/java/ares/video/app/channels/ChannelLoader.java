package ares.video.app.channels;

import android.os.Handler;

import io.vov.vitamio.Vitamio;

import ares.video.app.ApiClient;
import ares.video.app.model.StreamItem;

import java.util.ArrayList;

/**
 * Fetches device registration and the stream list, then hands completion to the main thread
 * through a Handler on the main looper.
 */
class ChannelLoader implements Runnable{
    final StreamsFragment fragment;

    ChannelLoader(StreamsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            Vitamio.isInitialized(fragment.getActivity().getApplication().getApplicationContext());
        }catch(Exception e){
            e.printStackTrace();
        }
        //register device:
        ApiClient.getInstance(fragment.getActivity()).registerDevice();
        fragment.streams = ApiClient.getInstance(fragment.getActivity()).fetchStreams();
        // A null fetch result becomes an empty list, so LoadCompleteTask never groups a null list.
        if(fragment.streams == null){
            fragment.streams = new ArrayList<StreamItem>();
        }
        new Handler(fragment.getActivity().getMainLooper()).post(new LoadCompleteTask(this));
    }
}
