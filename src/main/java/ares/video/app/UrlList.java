/*
 * An ArrayList of link strings; getLink is plain get by index.
 */
package ares.video.app;

import java.util.ArrayList;

/**
 * The links of an m3u playlist, in the playlist's order.
 */
public class UrlList extends ArrayList<String> {
    public String getLink(int index){
        return get(index);
    }
}
