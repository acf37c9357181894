/*
 * Downloads a playlist with ApiClient.read and keeps, in order, each trimmed line that is not
 * blank and does not start with #; a failed read propagates as IOException.
 */
package ares.video.app;

import java.io.IOException;

/**
 * Reads an m3u playlist: every line that is neither blank nor a # comment is a link.
 */
public class PlaylistLoader {
    public UrlList parse(String url) throws IOException {
        UrlList list = new UrlList();
        for(String line : ApiClient.read(url).split("\r?\n")){
            line = line.trim();
            if(!line.isEmpty() && !line.startsWith("#")){
                list.add(line);
            }
        }
        return list;
    }
}
