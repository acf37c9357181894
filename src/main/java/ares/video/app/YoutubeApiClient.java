/*
 * Builds YouTube Data API v3 requests, one page of at most 50 results: a playlist's items, or a
 * channel's videos through search. Both go through fetchVideos, which reads the response with
 * ApiClient.read and maps each item to a VideoItem of id, title and default thumbnail url. The
 * base url and key are read from system properties once per instance. Ids are appended unencoded,
 * so they must already be URL-safe.
 */
package ares.video.app;

import org.json.JSONArray;
import org.json.JSONObject;

import ares.video.app.model.VideoItem;

import java.util.ArrayList;

/**
 * Reads a playlist's or a channel's videos from the YouTube Data API v3. The base url and the key
 * are the system properties youtube.api.url and youtube.api.key.
 */
public class YoutubeApiClient {
    final String baseUrl = System.getProperty("youtube.api.url", "https://www.googleapis.com/youtube/v3/");
    final String key = System.getProperty("youtube.api.key", "");

    public ArrayList<VideoItem> getPlaylistVideos(String playlistId){
        return fetchVideos("playlistItems?part=snippet&maxResults=50&playlistId=" + playlistId);
    }

    public ArrayList<VideoItem> getChannelVideos(String channelId){
        return fetchVideos("search?part=snippet&type=video&maxResults=50&channelId=" + channelId);
    }

    /**
     * Never null: a list that can't be read gives no videos. Playlist items name the video in
     * snippet.resourceId, search results in id.
     */
    ArrayList<VideoItem> fetchVideos(String query){
        ArrayList<VideoItem> videos = new ArrayList<>();
        try {
            // Any failure, from the network to one item missing a field, stops the loop; videos
            // added before it are kept, so the list can be partial.
            JSONArray items = new JSONObject(ApiClient.read(baseUrl + query + "&key=" + key)).getJSONArray("items");
            for(int i = 0; i < items.length(); i++){
                JSONObject item = items.getJSONObject(i);
                JSONObject snippet = item.getJSONObject("snippet");
                // Example: a playlistItems entry holds snippet.resourceId.videoId, a search entry
                // holds id.videoId; the has check selects the right object.
                JSONObject id = snippet.has("resourceId") ? snippet.getJSONObject("resourceId") : item.getJSONObject("id");
                videos.add(new VideoItem(id.getString("videoId"), snippet.getString("title"),
                        snippet.getJSONObject("thumbnails").getJSONObject("default").getString("url")));
            }
        } catch(Exception e){
            e.printStackTrace();
        }
        return videos;
    }
}
