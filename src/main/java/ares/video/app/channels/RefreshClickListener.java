package ares.video.app.channels;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final StreamsFragment fragment;

    RefreshClickListener(StreamsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Opens the publisher's market page. Nothing is reloaded.
        fragment.openMarketPublisher();
    }
}
