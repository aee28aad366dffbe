/*
 * Robolectric tests that start MainActivity against a MockWebServer and check the tabs, the
 * slider, the drawer, the bottom buttons, the update dialog and the ad logging. The server answers
 * every path from a JSON file under stubs/api. It fails with 500 while the failing flag is set and
 * answers 404 when no file matches. setUp points the app's api.url property at the server before
 * any test builds the activity. Each test calls start, which settles so that background requests
 * finish and their main-thread callbacks run; helpers then read views, the fragment in frameID or
 * the next started activity.
 */
package com.pelvetra.hesgoaluser;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.pelvetra.hesgoaluser.adapters.TabAdapter;
import com.pelvetra.hesgoaluser.fragments.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.nio.file.*;
import java.time.Duration;

import okhttp3.mockwebserver.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Read on the server's thread for each request; set it before start so that even the first
     * requests fail.
     */
    private boolean failing;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    // A request for /news reads stubs/api/news.json relative to the working
                    // directory; the same body is sent with status 500 while failing is set.
                    return new MockResponse().setResponseCode(failing ? 500 : 200)
                            .setBody(new String(Files.readAllBytes(Paths.get("stubs/api" + request.getPath() + ".json"))));
                } catch (Exception e) {
                    // Any read error, such as a missing file for an unknown path, becomes a 404.
                    return new MockResponse().setResponseCode(404);
                }
            }
        });
        // server.url starts the server on first use. The path "/" gives the trailing slash that
        // Retrofit needs, and the property must be set before start, because NetworkCall reads it
        // when it is constructed.
        System.setProperty("api.url", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // Clears the property so that the next test reads the default stubs/database.json again.
        System.clearProperty("firebase.database.file");
    }

    private void start() throws Exception {
        // setup() takes the activity through create, start, postCreate, resume and visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        settle();
    }

    // Lets the server answer and the answers run on the main thread.
    private void settle() throws Exception {
        // Forty rounds of 50 ms real sleep plus 50 ms of looper time allow about 2 s for server
        // replies and for posts delayed up to 2 s. That stays under the slider's 6 s cycle, so
        // start leaves the first slide showing.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private View tab(int position) throws Exception {
        ViewPager pager = view(R.id.tabViewPagerID);
        pager.setCurrentItem(position);
        settle();
        // getItem returns the stored fragment, so this is the page the pager built; its view is
        // null until the pager creates the page, which setCurrentItem followed by settle brings
        // about.
        return ((TabAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private Fragment shown() {
        // Idling first lets pending fragment transactions commit before the lookup.
        shadowOf(getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameID);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private String startedUrl() {
        // getNextStartedActivity also removes the intent from the queue, so each start is checked
        // once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    // What a pull ends in: the spinner turns and the layout's listener runs.
    private void pullToRefresh() throws Exception {
        SwipeRefreshLayout refreshLayout = view(R.id.swipeLayoutID);
        // SwipeRefreshLayout has no public way to fire its listener, so the private mListener
        // field is read by reflection; a library that names the field otherwise makes this throw
        // NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refreshLayout)).onRefresh();
        settle();
        // Requires the app to stop the spinner once its reloads finish, whether they succeed or
        // fail.
        assertFalse(refreshLayout.isRefreshing());
    }

    private void database(String json) throws Exception {
        // Each call writes a new temp file and points firebase.database.file at it, so the
        // database must be set before start; tearDown clears the property.
        Path file = Files.write(Files.createTempFile("database", ".json"), json.getBytes());
        System.setProperty("firebase.database.file", file.toString());
    }

    @Test
    public void start_showsToolbarTabsAndButtons() throws Exception {
        start();
        // Expects the activity to have initialised exactly one FirebaseApp.
        assertEquals(1, FirebaseApp.getApps(activity).size());
        assertNotNull(activity.getSupportActionBar());
        TabLayout tabs = view(R.id.tabLayoutID);
        // Tab and button texts are joined with spaces, so the order 0, 1, 2 is checked along with
        // the text.
        assertEquals("News Ranking Live", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        assertEquals("Home Live About", ((Button) view(R.id.homeButtonID)).getText() + " "
                + ((Button) view(R.id.liveButtonID)).getText() + " " + ((Button) view(R.id.aboutButtonID)).getText());
    }

    @Test
    public void loadChain_fillsSlider_andRefreshLoadsAgain() throws Exception {
        start();
        // After a successful load both the progress image and sliderRelativeID are expected to be
        // hidden; the error test expects sliderRelativeID to be visible.
        assertEquals(View.GONE, view(R.id.progressImageID).getVisibility());
        assertEquals(View.GONE, view(R.id.sliderRelativeID).getVisibility());
        int requests = server.getRequestCount();
        pullToRefresh();
        // The request count is taken after the first load, so a refresh must issue at least three
        // new requests.
        assertTrue(server.getRequestCount() >= requests + 3);
    }

    @Test
    public void loadChain_onServerErrors_stillEnds() throws Exception {
        // Set before start, so every request, including the first load, gets a 500.
        failing = true;
        start();
        pullToRefresh();
        assertEquals(View.VISIBLE, view(R.id.sliderRelativeID).getVisibility());
        assertEquals(View.GONE, view(R.id.progressImageID).getVisibility());
    }

    @Test
    public void news_tapOpensTheItem_andBackReturns() throws Exception {
        start();
        RecyclerView news = (RecyclerView) tab(0);
        // news.json is expected to hold three items; position 1 is the second, whose title and
        // text are checked below.
        assertEquals(3, news.getAdapter().getItemCount());
        news.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The tap must put a NewsViewFragment in frameID, and back must pop it and leave the frame
        // empty.
        View detail = ((NewsViewFragment) shown()).getView();
        assertEquals("Striker signs a new contract", text(detail, R.id.newsTitleID));
        assertEquals("He stays until 2030.", text(detail, R.id.newsTextID));
        activity.onBackPressed();
        assertNull(shown());
    }

    @Test
    public void ranking_listsTheTeamsInOrder() throws Exception {
        start();
        ListView ranking = (ListView) tab(1);
        assertEquals(3, ranking.getCount());
        // The row text follows TeamRankFragment's format: index plus one, a dot, the team, two
        // spaces, the points.
        assertEquals("1. Liverpool  45", ranking.getItemAtPosition(0));
        assertEquals("3. Chelsea  38", ranking.getItemAtPosition(2));
    }

    @Test
    public void live_categoryShowsItsMatchesOnly_andMatchStartsPlayer() throws Exception {
        start();
        RecyclerView live = (RecyclerView) tab(2);
        assertEquals(3, live.getAdapter().getItemCount());
        // A tap on the first category must show only its matches: two rows, where row 1 carries
        // the live/3 url.
        live.findViewHolderForAdapterPosition(0).itemView.performClick();
        ListView matches = (ListView) shown().getView();
        assertEquals(2, matches.getCount());
        assertEquals("Liverpool vs Everton", matches.getItemAtPosition(1));
        // performItemClick passes null as the row view, which the listener does not use; only the
        // position matters.
        matches.performItemClick(null, 1, 1);
        assertEquals("http://localhost/live/3.m3u8", startedUrl());
    }

    @Test
    public void player_withNoLoadedAd_playsTheUrl() throws Exception {
        start();
        String url = "http://localhost/live/a.m3u8";
        // Calls the activity's PlayerInterface method directly; with no ad loaded, the expected
        // result is a PlayerActivity start that carries the url extra.
        activity.onClick(url);
        // The player is built from the captured intent, so the extra reaches its getIntent().
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(url, shadowOf((VideoView) player.findViewById(R.id.videoViewID)).getVideoURIString());
    }

    @Test
    public void slider_cyclesEverySixSeconds_andTapStartsPlayer() throws Exception {
        start();
        ViewGroup slider = view(R.id.imageSlider);
        assertEquals("Arsenal vs Chelsea", text(slider, R.id.slideNameID));
        // Six seconds of looper time fire the slider's cycle once, moving it to the second slide.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("Barcelona vs Real Madrid", text(slider, R.id.slideNameID));
        // The slider holds only the current slide as child 0, so this taps the second slide, which
        // must start the player with its url.
        slider.getChildAt(0).performClick();
        assertEquals("http://localhost/live/2.m3u8", startedUrl());
    }

    @Test
    public void drawer_putsEachScreenInFrame_andBackReturns() throws Exception {
        start();
        // items and screens are parallel arrays: each drawer item must put the fragment class at
        // the same index into frameID, and back must empty the frame before the next item.
        int[] items = {R.id.newsID, R.id.ratingID, R.id.liveID, R.id.aboutID};
        Class<?>[] screens = {NewsFragment.class, TeamRankFragment.class, LiveFragment.class, AboutFragment.class};
        for (int i = 0; i < items.length; i++) {
            ((NavigationView) view(R.id.navigationViewID)).getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i], shown().getClass());
            activity.onBackPressed();
            assertNull(shown());
        }
    }

    /**
     * The chosen button must show white text on the shape_button background; each of the other
     * buttons must show black text on some other background.
     */
    private void clickAndAssertChosen(int chosen) {
        view(chosen).performClick();
        for (int id : new int[] {R.id.homeButtonID, R.id.liveButtonID, R.id.aboutButtonID}) {
            Button button = view(id);
            assertEquals(id == chosen ? Color.WHITE : Color.BLACK, button.getCurrentTextColor());
            assertEquals(id == chosen, shadowOf(button.getBackground()).getCreatedFromResId() == R.drawable.shape_button);
        }
    }

    @Test
    public void bottomButtons_swapTheFrame_andMarkTheChosenOne() throws Exception {
        start();
        clickAndAssertChosen(R.id.liveButtonID);
        assertTrue(shown() instanceof LiveFragment);
        clickAndAssertChosen(R.id.aboutButtonID);
        assertTrue(shown() instanceof AboutFragment);
        clickAndAssertChosen(R.id.homeButtonID);
        // Home empties the frame instead of adding a fragment.
        assertNull(shown());
    }

    @Test
    public void about_saysWhatTheAppIs() throws Exception {
        start();
        view(R.id.aboutButtonID).performClick();
        // AboutFragment's layout root is expected to be a TextView holding R.string.about_text.
        assertEquals(activity.getText(R.string.about_text), ((TextView) shown().getView()).getText());
    }

    @Test
    public void update_newerVersionShowsDialog_thatBackKeeps_andInstallOpensUrl() throws Exception {
        // The appUpdate node gives versionCode "2", which the test treats as newer than the app,
        // so the update dialog must appear.
        database("{'Database': {'appUpdate': {'versionCode': '2', 'appUrl': 'http://localhost/app.apk'}}}");
        start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back must leave the dialog showing, which means it cannot be cancelled.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        // Install must open appUrl with an ACTION_VIEW intent.
        dialog.findViewById(R.id.installButtonID).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://localhost/app.apk", intent.getDataString());
    }

    @Test
    public void update_sameVersionOrNoNode_showsNoDialog() throws Exception {
        // The first start reads the default database file and the second reads one with no
        // appUpdate node; neither may show a dialog.
        start();
        database("{'Database': {}}");
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void ad_loadsOnceNotOnEachResume_andOfflineGetsAnError() throws Exception {
        start();
        // A pause followed by a resume must not load a second ad, so exactly one onError entry is
        // logged under the tag myAdd; the ad gets no answer in the test, hence the error.
        controller.pause().resume();
        settle();
        assertEquals(1, ShadowLog.getLogsForTag("myAdd").stream().filter(log -> log.msg.startsWith("onError")).count());
    }
}
