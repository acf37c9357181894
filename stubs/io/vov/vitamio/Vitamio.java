// Stand-in for the Vitamio player library, which no registry here serves. It holds only what the
// app calls; playback itself goes through android.widget.VideoView.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {
    public static boolean isInitialized(Context context) {
        return true;
    }
}
