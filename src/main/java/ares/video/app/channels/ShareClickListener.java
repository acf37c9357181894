/*
 * Click listener for the share button; it passes the fragment's appName, read at click time, to
 * StreamsFragment.shareApp.
 */
package ares.video.app.channels;

import android.view.View;

class ShareClickListener implements View.OnClickListener{
    final StreamsFragment fragment;

    ShareClickListener(StreamsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Shares using the fragment's appName. The clicked view is ignored.
        fragment.shareApp(fragment.appName);
    }
}
