/*
 * Shows a toast asking for a rating and pauses half a second. It then opens this app's market
 * details page, whose address is built from the package name.
 */
package ares.video.app.channels;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class RateClickListener implements View.OnClickListener {
    final StreamsFragment fragment;

    RateClickListener(StreamsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //open market page of this app:
        Toast.makeText(fragment.getActivity(), "Please leave us a positive rating :-) ", Toast.LENGTH_LONG).show();
        try{
            // The 500 ms pause runs on the calling thread, and any exception from it is ignored.
            Thread.sleep(500);
        } catch(Exception e){
            e.getLocalizedMessage();
        }
        String packageName = fragment.getActivity().getPackageName();
        // Needs an installed app handling the market scheme. Otherwise nothing opens.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NO_HISTORY keeps the market screen out of history once the user leaves it, and
        // NEW_DOCUMENT opens it as its own document task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            fragment.startActivity(intent);
        } catch(ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
