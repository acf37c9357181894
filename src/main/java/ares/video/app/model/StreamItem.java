/*
 * Mutable bean for one list entry, filled through setters. Category, title, url and watermark come
 * from server JSON; type and loaded are state that the list logic sets and reads.
 */
package ares.video.app.model;

/**
 * One entry of the stream list, or a YouTube video converted by PlaylistParseTask (type 2).
 */
public class StreamItem {
    private String category;
    private String title;
    private String url;
    /**
     * Null when the server entry has no watermark key.
     */
    private String watermarkUrl;
    private String thumbnailUrl;
    /**
     * 0 unless set, as for every item ApiClient builds.
     */
    private int type;
    /**
     * Starts false; onGroupClick reads it on a category's head item to choose between acting at
     * once and loading on a thread.
     */
    private boolean loaded;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWatermarkUrl() {
        return watermarkUrl;
    }

    public void setWatermarkUrl(String watermarkUrl) {
        this.watermarkUrl = watermarkUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
