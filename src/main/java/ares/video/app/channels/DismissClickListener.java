/*
 * View click handler that cancels its dialog, which also triggers the dialog's cancel listener if
 * one is set.
 */
package ares.video.app.channels;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final Dialog dialog;
    final StreamsFragment fragment;

    DismissClickListener(StreamsFragment fragment, Dialog dialog){
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
