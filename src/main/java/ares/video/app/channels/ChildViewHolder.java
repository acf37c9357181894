/*
 * Holds a child row's title view, kept as the row's tag.
 */
package ares.video.app.channels;

import android.widget.TextView;

class ChildViewHolder {
    TextView titleView;
}
