/*
 * Click listener for the more apps button; every click, whatever the view, goes to
 * StreamsFragment.openMarketPublisher.
 */
package ares.video.app.channels;

import android.view.View;

class MoreAppsClickListener implements View.OnClickListener {
    final StreamsFragment fragment;

    MoreAppsClickListener(StreamsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Opens the publisher's market page.
        fragment.openMarketPublisher();
    }
}
