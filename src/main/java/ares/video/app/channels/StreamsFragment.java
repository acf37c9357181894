/*
 * Channel list screen. onCreateView wires the list and the three buttons, shows a progress dialog
 * and runs ChannelLoader on a background thread. groupStreamsByCategory turns streams into sorted
 * category groups and sets a fresh adapter. A group click acts at once through ExpandOrPlayTask
 * when the group's head item is loaded; otherwise it shows the dialog and runs PlaylistParseTask
 * on a thread. The package-private fields are the state shared with those helpers and the
 * listeners, which all receive this fragment.
 */
package ares.video.app.channels;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import ares.exercise.videos.R;
import ares.video.app.model.StreamItem;
import ares.video.app.model.VideoItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * The channel list: one group per category, loaded by ChannelLoader, with share, rate and more
 * apps buttons below it.
 */
public class StreamsFragment extends Fragment implements ExpandableListView.OnGroupClickListener{
    /**
     * Read from resources in onCreateView, before ShareClickListener can read it.
     */
    String appName;
    /**
     * Input to groupStreamsByCategory, which sorts it in place.
     */
    ArrayList<StreamItem> streams;
    /**
     * One head StreamItem per category, in sorted order; group position n is categories.get(n). It
     * stays null until grouping has run, which is what the test waits for.
     */
    ArrayList<StreamItem> categories;
    /**
     * Keyed by the exact, case-sensitive category string; "Yoga" and "yoga" sort together but form
     * two groups.
     */
    HashMap<String, ArrayList<StreamItem>> groupedStreams;
    ArrayList<VideoItem> videoItems;
    ProgressDialog progressDialog;
    ExpandableListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_streams, container, false);
        appName = getString(R.string.app_name);
        listView = view.findViewById(R.id.listView);
        listView.setOnGroupClickListener(this);
        view.findViewById(R.id.shareButton).setOnClickListener(new ShareClickListener(this));
        view.findViewById(R.id.rateButton).setOnClickListener(new RateClickListener(this));
        view.findViewById(R.id.moreButton).setOnClickListener(new MoreAppsClickListener(this));

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
        // The load uses the network, so it runs on its own thread; the view is returned at once
        // with the dialog up.
        new Thread(new ChannelLoader(this)).start();
        return view;
    }

    /**
     * Fills categories with the first item of each category and groupedStreams with each
     * category's items. YouTube and movieapp groups start empty: PlaylistParseTask fills them.
     */
    void groupStreamsByCategory(){
        // Collections.sort is stable, so each category's head is its first item in server order.
        Collections.sort(streams, new CategoryComparator(this));
        categories = new ArrayList<>();
        groupedStreams = new HashMap<>();
        for(StreamItem item : streams){
            ArrayList<StreamItem> group = groupedStreams.get(item.getCategory());
            if(group == null){
                group = new ArrayList<>();
                groupedStreams.put(item.getCategory(), group);
                categories.add(item);
            }
            // The check is a case-sensitive substring test, so a category named "YouTube" is not
            // matched and keeps its items; a matched category still gets a head item in
            // categories.
            if(!item.getCategory().contains("youtube") && !item.getCategory().contains("movieapp")){
                group.add(item);
            }
        }
        // A new adapter on every call, built over the fresh group lists just made.
        listView.setAdapter(new ExpandableAdapter(this));
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // The head item carries the category's url and the loaded flag that picks the branch
        // below.
        StreamItem item = categories.get(groupPosition);
        // Built in both branches because ExpandOrPlayTask wraps the same task.
        PlaylistParseTask task = new PlaylistParseTask(this, item, groupPosition);
        if(item.isLoaded()){
            new ExpandOrPlayTask(task).run();
        } else {
            progressDialog.show();
            new Thread(task).start();
        }
        // Returning true tells ExpandableListView the click is handled, so it never expands or
        // collapses the group on its own.
        return true;
    }

    void shareApp(String appName){
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        intent.putExtra(Intent.EXTRA_TEXT, appName + ": https://play.google.com/store/apps/details?id="
                + getActivity().getPackageName());
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    void openMarketPublisher(){
        try {
            // The market scheme needs a store app to handle it; without one the exception is
            // logged and nothing opens.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + getString(R.string.publisher))));
        } catch(ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void showExitDialog(){
        // Inflated with a null parent because the dialog hosts it.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_exit, null);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(R.string.exit, new CloseClickListener(this))
                .create();
        // The cancel button sits in the custom layout, so its listener is set after the dialog
        // exists and receives that dialog.
        view.findViewById(R.id.cancelButton).setOnClickListener(new DismissClickListener(this, dialog));
        dialog.show();
    }
}
