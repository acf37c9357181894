/*
 * Robolectric tests that serve the stubs/data folder over local HTTP before each test, set a fixed
 * ANDROID_ID, launch MainActivity and wait for its list, then tap groups and buttons. They check
 * the lists shown and the intents started. await joins the two sides: the app works on real
 * threads, so the test polls a condition while draining the main looper so that posted UI work
 * runs. The server is stopped after each test so port 8089 is free for the next.
 */
package ares.video.app.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import ares.exercise.videos.R;
import ares.video.app.MainActivity;
import ares.video.app.VideoViewActivity;
import ares.video.app.YoutubeVideoActivity;
import ares.video.app.model.StreamItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.StreamServer;

/** Runs the app as its users do: MainActivity against the stand-in server on stubs/data. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    StreamServer server;
    ActivityController<MainActivity> controller;
    MainActivity activity;
    StreamsFragment fragment;

    @Before
    public void startServer() throws Exception {
        // Must run before launch, since the fragment starts loading in onCreateView.
        server = StreamServer.start("stubs/data");
        // A known id lets the first test check the body POSTed to /register.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
    }

    @After
    public void stopServer() {
        // Null when the test has already stopped it, as anUnreachableServerGivesAnEmptyList does.
        if (server != null) server.stop();
    }

    void launch() throws Exception {
        // setup() drives create, start and resume, which creates the fragment and starts its
        // loader thread.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        fragment = (StreamsFragment) activity.getFragmentManager().findFragmentById(R.id.streams);
        // categories stays null until grouping runs, so this waits for the list to exist.
        await(() -> fragment.categories != null);
    }

    /** Lets the app's threads finish, running what they post to the main thread. */
    static void await(Callable<Boolean> done) throws Exception {
        // Up to 200 rounds of 25 ms, about five seconds, before the final assert fails the test.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            // Robolectric holds posted main-thread work until the looper is idled; without this,
            // results from the app's threads would never reach the views.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    ExpandableListAdapter adapter() {
        return fragment.listView.getExpandableListAdapter();
    }

    void tapGroup(int group) {
        // The group index works as the flat position only while every group before it is
        // collapsed, which each test keeps true.
        fragment.listView.performItemClick(null, group, group);
    }

    Intent started() throws Exception {
        // Activities may be started from work posted by other threads, so this waits before taking
        // the intent.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsTheChannelsInCategoryOrder() throws Exception {
        launch();
        // Exactly one registration, carrying the id set in startServer.
        assertEquals("[device-42]", server.devices.toString());
        String[] groups = {"Cardio", "Radio", "Strength", "Pilates", "Yoga"};
        for (int i = 0; i < groups.length; i++) {
            TextView text = adapter().getGroupView(i, false, null, fragment.listView).findViewById(R.id.groupText);
            assertEquals(groups[i], text.getText().toString());
        }
        assertEquals("Evening run", ((StreamItem) adapter().getChild(0, 1)).getTitle());
        // Group 0 holds two streams, while the last group, a YouTube one, starts with no children
        // until tapped.
        assertEquals(2, adapter().getChildrenCount(0));
        assertEquals(0, adapter().getChildrenCount(4));
    }

    @Test
    public void anUnreachableServerGivesAnEmptyList() throws Exception {
        // With the server gone every request fails, and the test expects an empty list rather than
        // a crash.
        server.stop();
        server = null;
        launch();
        assertEquals(0, adapter().getGroupCount());
    }

    @Test
    public void youtubeGroupsListTheirVideosAndPlayThemInQueue() throws Exception {
        launch();
        // The first tap loads the videos on a thread and expands the group; the second tap, now
        // loaded, collapses it without losing the three children.
        tapGroup(4);
        await(() -> fragment.listView.isGroupExpanded(4));
        assertEquals(3, adapter().getChildrenCount(4));
        tapGroup(4);
        assertFalse(fragment.listView.isGroupExpanded(4));
        assertEquals(3, adapter().getChildrenCount(4));

        adapter().getChildView(4, 1, false, null, fragment.listView).performClick();
        // Robolectric records started intents without launching them, so the player is built from
        // the recorded intent.
        ViewGroup content = Robolectric.buildActivity(YoutubeVideoActivity.class, started()).setup().get().findViewById(android.R.id.content);
        assertEquals("https://www.youtube.com/embed/yoga2?autoplay=1&playlist=yoga3,yoga2,yoga1",
                shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());

        // Group 3 is also filled from YouTube; its children hold video ids such as pilates2 in
        // their url.
        tapGroup(3);
        await(() -> fragment.listView.isGroupExpanded(3));
        assertEquals("pilates2", ((StreamItem) adapter().getChild(3, 1)).getUrl());
    }

    @Test
    public void plainGroupsExpandAndPlayTheirStreams() throws Exception {
        launch();
        tapGroup(0);
        await(() -> fragment.listView.isGroupExpanded(0));
        adapter().getChildView(0, 1, false, null, fragment.listView).performClick();
        VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class, started()).setup().get();
        assertEquals("http://localhost:8089/video/run.mp4", shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoPath());
        assertEquals("Evening run", player.getTitle().toString());
        ImageView watermark = player.findViewById(R.id.watermark);
        // The watermark is set by work posted from a background thread, so it is awaited.
        await(() -> watermark.getDrawable() != null);
    }

    @Test
    public void radioGroupsPlayTheirPlaylistsLastLink() throws Exception {
        launch();
        // A radio group never expands; the tap plays the last link of its m3u playlist in
        // VideoViewActivity.
        tapGroup(1);
        Intent intent = started();
        assertEquals(VideoViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://localhost:8089/radio/workout-128.mp3", intent.getStringExtra("Extra url"));
        assertFalse(fragment.listView.isGroupExpanded(1));
    }

    @Test
    public void unreadablePlaylistsLeaveTheirGroupsAsTheyWere() throws Exception {
        launch();
        // A missing playlist makes the read fail, and the test expects the group's own url to be
        // played.
        fragment.categories.get(1).setUrl("http://localhost:8089/radio/missing.m3u");
        tapGroup(1);
        assertEquals("http://localhost:8089/radio/missing.m3u", started().getStringExtra("Extra url"));

        // An unknown playlist id gets a 404, so the group expands with no children.
        fragment.categories.get(4).setUrl("PLmissing");
        tapGroup(4);
        await(() -> fragment.listView.isGroupExpanded(4));
        assertEquals(0, adapter().getChildrenCount(4));
    }

    @Test
    public void buttonsShareRateAndOpenThePublisher() throws Exception {
        launch();
        activity.findViewById(R.id.shareButton).performClick();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Exercise Videos: https://play.google.com/store/apps/details?id=ares.exercise.videos",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.rateButton).performClick();
        // The rate button shows this toast before opening the market page.
        assertEquals("Please leave us a positive rating :-) ", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=ares.exercise.videos", started().getDataString());

        activity.findViewById(R.id.moreButton).performClick();
        assertEquals("market://search?q=pub:Ares", started().getDataString());

        // checkActivities(true) makes startActivity throw ActivityNotFoundException for intents
        // nothing resolves; the two clicks below pass only if both handlers catch it.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.rateButton).performClick();
        activity.findViewById(R.id.moreButton).performClick();
    }

    @Test
    public void leavingWhileLoadingStartsNothing() throws Exception {
        launch();
        // With the activity destroyed, running the loader and a playlist task directly must start
        // nothing.
        controller.pause().stop().destroy();
        new ChannelLoader(fragment).run();
        new PlaylistParseTask(fragment, fragment.categories.get(1), 1).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backAsksBeforeExiting() throws Exception {
        launch();
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Cancel closes the dialog and must leave the activity running.
        dialog.findViewById(R.id.cancelButton).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The positive button runs CloseClickListener; idling the looper lets its posted work
        // finish before the check.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
