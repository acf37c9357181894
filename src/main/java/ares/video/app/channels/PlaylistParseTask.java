package ares.video.app.channels;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import ares.video.app.PlaylistLoader;
import ares.video.app.UrlList;
import ares.video.app.YoutubeApiClient;
import ares.video.app.model.StreamItem;
import ares.video.app.model.VideoItem;

/**
 * Prepares a tapped group item, marks it loaded, then hands the expand-or-play step to the UI
 * thread.
 */
class PlaylistParseTask implements Runnable{
    final StreamsFragment fragment;
    final StreamItem item;
    final int position;

    PlaylistParseTask(StreamsFragment fragment, StreamItem item, int position){
        this.fragment = fragment;
        this.item = item;
        this.position = position;
    }

    @Override
    public void run() {
        int index;
        // The match is case-sensitive here, unlike the lowercased "radio" check below.
        if ((item.getCategory().contains("movieapp")) ||
                (item.getCategory().contains("youtube"))) {
            item.setType(2); // this is a playlist. do not play on click as such. will contain links to videos.
            //check if it has any prefixes in category and remove them as needed:
            String finalCategory;
            // Drops everything up to the first colon, e.g. "youtube:Workouts" becomes "Workouts".
            // Without a colon the category is kept whole.
            index = item.getCategory().indexOf(":");
            if (index != -1) {
                finalCategory = item.getCategory().substring(index + 1);
            } else {
                finalCategory = item.getCategory();
            }
            //create api client and fetch videos for this playlist:
            if(item.getUrl().toLowerCase().contains("channelid")){
                //this is a channel:
                String id[] = item.getUrl().split(":");
                //get videos for this channel:
                fragment.videoItems = new YoutubeApiClient().getChannelVideos(id[1]);
            } else {
                //this is a playlist:
                fragment.videoItems = new YoutubeApiClient().getPlaylistVideos(item.getUrl().trim());
            }
            //convert all videos to stream items so that our adapter works properly.
            for(index = 0; index < fragment.videoItems.size(); index++){
                // Each video is appended to the group at position, keyed by that category's full
                // name with its prefix. The list is not cleared first.
                VideoItem videoItem = fragment.videoItems.get(index);
                StreamItem streamItem = new StreamItem();
                streamItem.setCategory(finalCategory);
                streamItem.setTitle(videoItem.getTitle());
                // The url field holds the video id. ChildClickListener sends it as the YouTube
                // video id.
                streamItem.setUrl(videoItem.getVideoId());
                streamItem.setType(2);
                streamItem.setThumbnailUrl(videoItem.getThumbnailUrl());
                //add this stream item to streams list:
                fragment.groupedStreams.get(fragment.categories.get(position).getCategory()).add(streamItem);
            }
        } else {
            // The url must contain "m3u" and the category "radio" in any case. Other items pass
            // through unchanged.
            if ((item.getUrl().contains("m3u") && (item.getCategory().toLowerCase().contains("radio")))) {
                //radio playlist.
                try {
                    //parse playlist and get url:
                    UrlList list = new PlaylistLoader().parse(item.getUrl());
                    for(int i = 0; i < list.size(); i++){
                        // Each pass overwrites the url, so the last link wins. An empty list
                        // leaves the original url.
                        item.setUrl(list.getLink(i));
                    }
                } catch(Exception e) {
                    // On a parse failure the original url stays, and the item is still marked
                    // loaded.
                    e.printStackTrace();
                }
            }
        }
        // Set on every branch, including a failed parse.
        item.setLoaded(true); // mark this item as loaded.
        // ExpandOrPlayTask cancels the dialog and changes views, so it is posted to the UI thread.
        new Handler(Looper.getMainLooper()).post(new ExpandOrPlayTask(this));
    }
}
