/*
 * Builds a YouTube embed url that autoplays the given id, adds the optional id array as the
 * playlist parameter, and loads it in a full-screen WebView with JavaScript on, which the embed
 * player runs on.
 */
package ares.video.app;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

/**
 * Plays "Extra video id" on YouTube's embed page, then the ids of "Extra videos" in the order sent.
 */
public class YoutubeVideoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        String url = "https://www.youtube.com/embed/" + getIntent().getStringExtra("Extra video id") + "?autoplay=1";
        String[] videoIds = getIntent().getStringArrayExtra("Extra videos");
        if(videoIds != null){
            url += "&playlist=" + TextUtils.join(",", videoIds);
        }
        webView.loadUrl(url);
    }
}
