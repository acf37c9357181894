/*
 * Immutable value holding a YouTube video's id, title and default thumbnail url, all set in the
 * constructor and only read afterwards.
 */
package ares.video.app.model;

/**
 * A video of a YouTube playlist or channel, as read by YoutubeApiClient.
 */
public class VideoItem {
    private final String videoId;
    private final String title;
    private final String thumbnailUrl;

    public VideoItem(String videoId, String title, String thumbnailUrl) {
        this.videoId = videoId;
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
