/*
 * Dialog button handler that finishes the fragment's host activity when any button it is attached
 * to is pressed.
 */
package ares.video.app.channels;

import android.content.DialogInterface;

class CloseClickListener implements DialogInterface.OnClickListener{
    final StreamsFragment fragment;

    CloseClickListener(StreamsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.getActivity().finish();
    }
}
