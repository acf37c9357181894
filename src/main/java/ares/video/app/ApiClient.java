/*
 * Wraps the app's HTTP calls to the server whose base url is a string resource. One lazily made
 * shared instance POSTs the device id and reads the stream list as JSON into StreamItem objects.
 * The static read helper does a plain GET, and PlaylistLoader and YoutubeApiClient use it too.
 * Every call blocks on the network, so Android requires them to run off the main thread.
 */
package ares.video.app;

import android.content.Context;
import android.provider.Settings;

import org.json.JSONArray;
import org.json.JSONObject;

import ares.exercise.videos.R;
import ares.video.app.model.StreamItem;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Talks to the stream server whose base url is the string resource api_url.
 */
public class ApiClient {
    /**
     * Set by the first getInstance call and kept for the life of the process; the Context passed
     * to later calls is ignored.
     */
    private static ApiClient instance;
    private final Context context;
    private final String baseUrl;

    private ApiClient(Context context){
        // Keeps the application context, not the caller's, so the shared instance never holds an
        // activity alive.
        this.context = context.getApplicationContext();
        // Used as a bare prefix with no separator added, so the resource must end with a slash for
        // "register" and "streams" to form paths.
        this.baseUrl = context.getString(R.string.api_url);
    }

    /**
     * Synchronized so that two threads making the first call at once can't build two clients.
     */
    public static synchronized ApiClient getInstance(Context context){
        if(instance == null){
            instance = new ApiClient(context);
        }
        return instance;
    }

    /**
     * POSTs this device's ANDROID_ID to the server. A failure is only logged.
     */
    public void registerDevice(){
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "register").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            // String.valueOf turns a null id into the text "null" instead of throwing.
            out.write(String.valueOf(deviceId).getBytes("UTF-8"));
            out.close();
            // Reading the response code completes the exchange and waits for the server; the code
            // is not checked, so any HTTP status ends the call quietly.
            connection.getResponseCode();
            connection.disconnect();
        } catch(IOException e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the server's streams, or null when they can't be read.
     */
    public ArrayList<StreamItem> fetchStreams(){
        try {
            // A network error, a 404 (openStream throws for it), malformed JSON or a missing
            // category, title or url in any entry all reach the catch, which makes the whole
            // result null, never partial.
            JSONArray array = new JSONArray(read(baseUrl + "streams"));
            ArrayList<StreamItem> streams = new ArrayList<>();
            for(int i = 0; i < array.length(); i++){
                JSONObject object = array.getJSONObject(i);
                StreamItem item = new StreamItem();
                item.setCategory(object.getString("category"));
                item.setTitle(object.getString("title"));
                item.setUrl(object.getString("url"));
                // The null fallback leaves watermarkUrl null when an entry has no watermark key.
                item.setWatermarkUrl(object.optString("watermark", null));
                streams.add(item);
            }
            return streams;
        } catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the whole body at url as UTF-8 text.
     */
    static String read(String url) throws IOException {
        try (Scanner scanner = new Scanner(new URL(url).openStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token; an empty body has no token, hence the "" branch.
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }
}
