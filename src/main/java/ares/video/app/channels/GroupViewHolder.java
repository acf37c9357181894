/*
 * Holds a group row's arrow icon and title views, kept as the row's tag.
 */
package ares.video.app.channels;

import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder {
    ImageView iconView;
    TextView textView;
}
