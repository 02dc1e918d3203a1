/*
 * Runs the cycling challenge screens under Robolectric with BaseApplication against a local
 * GreenWayServer, signed in as a new user through the server's code login. The tests cover the
 * prize address form, joining a challenge, check points reached through calls to punch, the badge
 * on the gifts page, the rankings and their order toggle, the commit of a check point with picked
 * pictures, and a refund the server refuses. Many screens read their input from static or
 * companion setters that must be called before the activity is built. setUp and tearDown reset the
 * shared ones along with login, cookies and sticky events. The last four tests answer rankings
 * from a small HttpServer of the test's own, reached through the same base-URL property.
 */
package com.norlebex.greenway.home.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norlebex.greenway.R;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.model.User;
import com.norlebex.greenway.photo.Photo;
import com.tencent.wltsdk.base.network.CookiesKt;
import com.tencent.wltsdk.base.network.HttpManager;
import com.tencent.wltsdk.base.system.BaseApplication;

import app.event.EventHonor;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import server.GreenWayServer;

/**
 * The cycling challenge from the user's side, against the server stand-in: the challenge area
 * lists the challenges, a tap joins one (an unpaid order in "my orders"), "my tasks" shows the
 * check points reached, and the badge on the gifts page is refused until every check point is
 * reached, then given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ChallengeFlowTest {
    private GreenWayServer server;
    private String previousBaseUrl;
    /**
     * The login token. punch and the other direct server calls send it as a bearer header, while
     * the app's calls carry it in the cookie.
     */
    private String token;
    /**
     * Only openRanking creates it; tearDown stops it when a test did.
     */
    private com.sun.net.httpserver.HttpServer rankingServer;

    @Before
    public void setUp() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        server = GreenWayServer.start(0);
        previousBaseUrl = System.getProperty(HttpManager.BASE_URL_PROPERTY);
        System.setProperty(HttpManager.BASE_URL_PROPERTY, server.baseUrl());
        // Clears cookies left from an earlier test before the new token is set below.
        CookiesKt.removeAllCookies();
        OkHttpClient http = new OkHttpClient();
        String phone = "13800000072";
        // A code is requested first, and the login then uses the code the server recorded for this
        // number.
        http.newCall(new Request.Builder().url(server.baseUrl() + "sendCode")
                .post(new FormBody.Builder().add("phone", phone).build()).build()).execute().close();
        String body = http.newCall(new Request.Builder().url(server.baseUrl() + "login")
                .post(new FormBody.Builder().add("phone", phone).add("code", server.codeSentTo(phone)).build()).build())
                .execute().body().string();
        JsonObject data = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
        // Kept for the direct server calls that need the user's identity.
        token = data.get("token").getAsString();
        LoginManager.getInstance().loginSuccess(new Gson().fromJson(data, User.class));
        CookiesKt.setCookie("127.0.0.1", "token=" + token);
        // ChallengeGift keeps its challenge id and badge visibility in static state; resetting
        // both stops one test's badge from showing in the next.
        ChallengeGift.setChallengeId("");
        ChallengeGift.setHonorVisible(false);
    }

    @After
    public void tearDown() {
        if (previousBaseUrl != null) {
            System.setProperty(HttpManager.BASE_URL_PROPERTY, previousBaseUrl);
        } else {
            System.clearProperty(HttpManager.BASE_URL_PROPERTY);
        }
        LoginManager.getInstance().logout();
        CookiesKt.removeAllCookies();
        // EventHonor is posted as a sticky event, so it would stay on the default bus across tests
        // unless removed here.
        EventBus.getDefault().removeAllStickyEvents();
        server.close();
        if (rankingServer != null) {
            rankingServer.stop(0);
        }
    }

    /**
     * Polls at most 500 times with a main-looper idle and a 10 ms sleep each round, so about five
     * seconds; a timeout does not fail here but leaves the next assertion to report it.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The label shown before a value. */
    private static String label(android.app.Activity activity, int id) {
        android.view.ViewGroup box = (android.view.ViewGroup) activity.findViewById(id).getParent();
        // The label is the view just before the value in the same parent; the cast fails if that
        // sibling is not a TextView.
        return ((TextView) box.getChildAt(box.indexOfChild(activity.findViewById(id)) - 1)).getText().toString();
    }

    /** Reaches a check point as the driving map's punch does. */
    private void punch(String activityId, String markId) throws Exception {
        // Calls the server's punch endpoint directly with the bearer token, and closes the
        // response without reading it.
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "punch")
                .header("Authorization", "Bearer " + token)
                .post(new FormBody.Builder().add("activityId", activityId).add("markId", markId).build()).build())
                .execute().close();
    }

    @Test
    public void thePrizeAddressIsSavedAndShownAgain() throws Exception {
        ChallengeGift gift = Robolectric.buildActivity(ChallengeGift.class).setup().get();
        // The second action button leads to the prize address form.
        gift.findViewById(R.id.challengeListAction2).performClick();
        Intent form = shadowOf(gift).getNextStartedActivity();
        assertEquals(ChallengeCommitAddress.class.getName(), form.getComponent().getClassName());

        ChallengeCommitAddress address = Robolectric.buildActivity(ChallengeCommitAddress.class, form).setup().get();
        ((TextView) address.findViewById(R.id.et_name)).setText("Li Lei");
        ((TextView) address.findViewById(R.id.et_mobile)).setText("13800000072");
        ((TextView) address.findViewById(R.id.et_detail)).setText("1 Lake Road");
        // Without a region from the picker the form is not sent.
        address.findViewById(R.id.tv_home_btn).performClick();
        // Runs anything the click posted before checking that the form is still open.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(address.isFinishing());
        // Sets the region the picker would give, with its parts separated by commas; the form
        // shows them joined without separators, as the reopened form checks.
        address.selectedRegion = "Zhejiang,Hangzhou,Xihu";
        address.findViewById(R.id.tv_home_btn).performClick();
        // Sending succeeds only after the server answers, and the form then finishes.
        await(address::isFinishing);
        assertTrue(address.isFinishing());

        // A new form built from the same intent loads the saved address from the server.
        ChallengeCommitAddress again = Robolectric.buildActivity(ChallengeCommitAddress.class, form).setup().get();
        await(() -> text(again, R.id.et_name).length() > 0);
        assertEquals("Li Lei", text(again, R.id.et_name));
        assertEquals("ZhejiangHangzhouXihu", text(again, R.id.et_address));
    }

    @Test
    public void aSavedAddressIsSentAgainWithoutPickingItsRegionAgain() throws Exception {
        // Saves an address with its region directly on the server, so the form's only source for
        // the region is what it loads.
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "commitDrivingAddress")
                .header("Authorization", "Bearer " + token)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.get("application/json"),
                        "{\"name\":\"Li Lei\",\"mobile\":\"13800000072\",\"address\":\"1 Lake Road\",\"city\":\"Zhejiang,Hangzhou,Xihu\"}")).build()).execute().close();
        ChallengeCommitAddress address = Robolectric.buildActivity(ChallengeCommitAddress.class).setup().get();
        await(() -> text(address, R.id.et_address).length() > 0);
        assertEquals("ZhejiangHangzhouXihu", text(address, R.id.et_address));
        // the region shown is the saved one: the form is sent without picking it again
        address.findViewById(R.id.tv_home_btn).performClick();
        // Sending works with the loaded region alone, and the form finishes once the server
        // accepts it.
        await(address::isFinishing);
        assertTrue(address.isFinishing());
    }

    @Test
    public void joinAChallengeReachItsCheckPointsAndGetTheBadge() throws Exception {
        ChallengeHomeActivity home = Robolectric.buildActivity(ChallengeHomeActivity.class).setup().get();
        // Challenges load in the background; activity-01 comes first in the server's list.
        await(() -> !home.getChallenges().isEmpty());
        assertEquals("activity-01", home.getChallenges().get(0).getId());
        RecyclerView list = home.findViewById(R.id.challengeList);
        // Layout creates the row holders, so the first row can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Tapping a challenge joins it; the next screen starts only after the server answers,
        // hence the wait on peekNextStartedActivity.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent orders = shadowOf(home).getNextStartedActivity();
        assertEquals(ChallengeMineOrder.class.getName(), orders.getComponent().getClassName());

        ChallengeMineOrder mine = Robolectric.buildActivity(ChallengeMineOrder.class, orders).setup().get();
        await(() -> !mine.getOrders().isEmpty());
        assertEquals("Lake cycling challenge", mine.getOrders().get(0).getTitle());
        // Joining creates an order whose status is UNPAID.
        assertEquals("UNPAID", mine.getOrders().get(0).getStatus());

        // The badge is refused while check points are left.
        ChallengeGift.setChallengeId("activity-01");
        // The id is set before the gift screen is built, since setChallengeId is static and read
        // from there.
        ChallengeGift gift = Robolectric.buildActivity(ChallengeGift.class).setup().get();
        gift.findViewById(R.id.challengeListAction).performClick();
        await(() -> text(gift, R.id.challengeListState).length() > 0);
        // With no check point reached the state reads 0 of 2 and the badge stays hidden; the state
        // text doubles as the failure message.
        assertTrue(text(gift, R.id.challengeListState), text(gift, R.id.challengeListState).contains("0 of 2"));
        assertFalse(ChallengeGift.isHonorVisible());

        // Reaching check points 1 and 2 of activity-01 completes the challenge, which the badge
        // needs.
        punch("activity-01", "1");
        punch("activity-01", "2");
        ChallengeMineJob job = Robolectric.buildActivity(ChallengeMineJob.class).setup().get();
        await(() -> job.getAdapter().getItemCount() > 0);
        // The task row names the reached check points, joined by the separator.
        assertEquals("Start gate、Rest stop", job.getAdapter().getRows().get(0).getSecond());
        // The ranking of the challenge: the user is first, with both check points, and finished.
        job.findViewById(R.id.challengeListAction).performClick();
        Intent rankingIntent = shadowOf(job).getNextStartedActivity();
        assertEquals(ChallengeRanding.class.getName(), rankingIntent.getComponent().getClassName());
        ChallengeRanding ranking = Robolectric.buildActivity(ChallengeRanding.class, rankingIntent).setup().get();
        // Waits until the finished count shows 1, since this user alone has finished.
        await(() -> "1".equals(text(ranking, R.id.tv_success)));
        assertEquals("1", text(ranking, R.id.tv_success));
        assertEquals("1", text(ranking, R.id.tv_remain));
        assertEquals("完成人数", label(ranking, R.id.tv_success));
        assertEquals("参与人数", label(ranking, R.id.tv_remain));
        assertEquals("查看我的榜单", text(ranking, R.id.tv_mine));
        // A challenge of two rankings (100 km and 30 km): a tab each, the user first on the one reached.
        punch("activity-02", "4");
        // The second id selects activity-02, whose two rankings give two tabs; it is set before
        // building because the screen reads it when created.
        ChallengeRanding.Companion.setChallengeIds("", "activity-02");
        ChallengeRanding hill = Robolectric.buildActivity(ChallengeRanding.class).setup().get();
        TabLayout tabs = hill.findViewById(R.id.tabLayout);
        await(() -> tabs.getTabCount() == 2);
        assertEquals("100KM王者挑战", tabs.getTabAt(0).getText().toString());
        assertEquals("30KM进阶挑战", tabs.getTabAt(1).getText().toString());
        // the challenge's dates, as its seed row has them
        assertEquals("2026年03月01日00:00:00", text(hill, R.id.tv_start_time));
        // Layout creates the row holders that the checks below read.
        RecyclerView rows = hill.findViewById(R.id.ranking_rv);
        layout(rows);
        assertEquals("第1名 User0072", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.challengeRowTitle)).getText().toString());
        // with the time of the user's last check-in
        String reached = ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.challengeRowSub)).getText().toString();
        // The row shows one reached check point and today's date, because the punch just happened;
        // the time of day after the date is not checked.
        assertTrue(reached, reached.startsWith("到达1个打卡点 · " + java.time.LocalDate.now() + " "));

        // Clicked again after both punches: the badge is now given, the visible flag is set and a
        // sticky EventHonor is posted.
        gift.findViewById(R.id.challengeListAction).performClick();
        await(ChallengeGift::isHonorVisible);
        assertTrue(ChallengeGift.isHonorVisible());
        EventHonor honor = EventBus.getDefault().getStickyEvent(EventHonor.class);
        assertNotNull(honor);
        assertTrue(honor.getIsVis());
    }
    @Test
    public void sortingTheRankingTwiceListsEachRiderOnce() throws Exception {
        // One rider with one check point, so the ranking is not empty.
        punch("activity-01", "1");
        ChallengeRanding.Companion.setChallengeIds("", "activity-01");
        ChallengeRanding ranking = Robolectric.buildActivity(ChallengeRanding.class).setup().get();
        com.norlebex.greenway.home.challenge.Adapter.ChallengeRankingAdapter rows =
                (com.norlebex.greenway.home.challenge.Adapter.ChallengeRankingAdapter)
                        ((RecyclerView) ranking.findViewById(R.id.ranking_rv)).getAdapter();
        await(() -> rows.getItemCount() > 0);
        // The count before sorting, to check that sorting neither adds rows nor drops them.
        int riders = rows.getItemCount();
        // latest first, then first finished again: each tap fetches the ranking anew
        for (int i = 0; i < 2; i++) {
            // Each tap fetches the ranking anew and replaces the list object, so a changed
            // reference shows that the new answer has come.
            java.util.List<?> shown = rows.getRows();
            ranking.findViewById(R.id.tv_first).performClick();
            await(() -> rows.getRows() != shown);
        }
        // Two taps bring the order label back to its first state.
        assertEquals("最先完成", text(ranking, R.id.tv_first));
        // The same number of rows after two fetches means no rider was added to the list twice.
        assertEquals(riders, rows.getItemCount());
    }

    /** Opens the challenge home of activity-01 as its link does, and waits for its activity to show. */
    private ChallengeHome openHome() throws InterruptedException {
        // A static id that the home screen reads when created.
        ChallengeHome.Companion.setActivityId("activity-01");
        ChallengeHome home = Robolectric.buildActivity(ChallengeHome.class).setup().get();
        // The places count is filled from the server's answer, so it marks the screen as loaded.
        await(() -> text(home, R.id.tv_people).length() > 0);
        return home;
    }

    /** Picks n pictures for a photo list of the commit screen, as the photo picker hands them back. */
    private static void pick(ChallengeCommit commit, int listId, int n) throws Exception {
        // The last item of a photo list is its add button. Clicking it adds a photo_select
        // fragment, which is found by comparing with the earlier one because a second pick may
        // replace it.
        RecyclerView list = commit.findViewById(listId);
        layout(list);
        androidx.fragment.app.Fragment before = commit.getSupportFragmentManager().findFragmentByTag("photo_select");
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        await(() -> commit.getSupportFragmentManager().findFragmentByTag("photo_select") != before);
        // Drops the picker activity that the fragment started; its result is handed back directly
        // below.
        shadowOf(commit).getNextStartedActivity();
        java.util.ArrayList<Photo> picked = new java.util.ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Each picture is a real 8 by 8 JPEG in a temporary file, so the upload has bytes to
            // send.
            java.io.File picture = java.io.File.createTempFile("ride", ".jpg");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
                android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
            picked.add(new Photo(picture.getPath(), "10", "10", "6"));
        }
        // Delivers the pick as the picker would, with request code 10001, RESULT_OK and the photos
        // under result_data; the commit screen then uploads them.
        commit.getSupportFragmentManager().findFragmentByTag("photo_select")
                .onActivityResult(10001, android.app.Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("result_data", picked));
    }

    private static void layout(RecyclerView list) {
        // A RecyclerView creates view holders only once measured and laid out; 1000 by 2000 leaves
        // room for the first rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    @Test
    public void theChallengeHomeShowsItsChallengesAndATapOrdersOne() throws Exception {
        ChallengeHome home = openHome();
        // The places count comes from the activity's server record.
        assertEquals("100", text(home, R.id.tv_people));
        assertEquals("名额", label(home, R.id.tv_people));
        assertEquals("2026年3月1日--2030年12月31日", text(home, R.id.tv_time));
        assertEquals("查看任务", text(home, R.id.tv_home_btn));
        // The challenge centre: the activity's ranking.
        home.findViewById(R.id.rl_challenge).performClick();
        // The challenge centre button starts the ranking screen, built here from the intent it
        // started.
        ChallengeRandingNew ranking = Robolectric.buildActivity(ChallengeRandingNew.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The days field fills last from the server answer, so it marks the ranking as loaded.
        await(() -> text(ranking, R.id.tv_days).length() > 0);
        assertEquals("Ride round the lake", text(ranking, R.id.tv_title));
        assertEquals("100", text(ranking, R.id.tv_remain_num));
        assertEquals("开始时间", label(ranking, R.id.tv_start_time));
        assertEquals("挑战天数", label(ranking, R.id.tv_days));

        home.findViewById(R.id.rl_btn).performClick();
        // The task button opens a popup whose list fills from the server.
        RecyclerView tasks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.new_task_ry);
        await(() -> tasks.getAdapter().getItemCount() > 0);
        layout(tasks);
        assertEquals("Lake cycling challenge", ((TextView) tasks.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.challengeRowTitle)).getText().toString());
        tasks.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a task starts the order screen for it.
        Intent orderIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(ChallengeOrder.class.getName(), orderIntent.getComponent().getClassName());

        // No order yet: the order screen asks to pay the fee (billing stays unpaid here).
        ChallengeOrder order = Robolectric.buildActivity(ChallengeOrder.class, orderIntent).setup().get();
        await(() -> text(order, R.id.tv_ok).length() > 0);
        // No paid order exists yet, so the action asks for payment.
        assertEquals("确认支付", text(order, R.id.tv_ok));
        assertEquals("开启挑战", ((com.norlebex.greenway.widget.TitleBar) order.findViewById(R.id.titleBarOrder)).getCenterTxt().getText().toString());
        assertEquals("Lake cycling challenge", text(order, R.id.tv_title));
        // The fee as the order screen formats it, with two decimals.
        assertEquals("￥19.90", text(order, R.id.tv_money));
    }

    @Test
    public void aCheckPointsDataIsSubmittedOnceItsPicturesAreUp() throws Exception {
        ChallengeHome home = openHome();
        // Saves a prize address for the user directly on the server before the task list is
        // opened.
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "commitDrivingAddress")
                .header("Authorization", "Bearer " + token)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.get("application/json"),
                        "{\"name\":\"Li Lei\",\"mobile\":\"13800000072\",\"address\":\"1 Lake Road\"}")).build()).execute().close();
        // Static setup that the task screen reads when created; launch then starts it from the
        // home screen.
        ChallengeTask.openChallengeList("activity-01", "activity-01");
        ChallengeTask.launch(home);
        ChallengeTask task = Robolectric.buildActivity(ChallengeTask.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView jobs = task.findViewById(R.id.rv_job);
        // Activity-01 has two check points, and none is done yet.
        await(() -> jobs.getAdapter().getItemCount() == 2);
        assertEquals("已完成(0/2)", text(task, R.id.tv_done));
        layout(jobs);
        assertEquals("去完成", ((TextView) jobs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_join)).getText().toString());
        jobs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_join).performClick();
        Intent commitIntent = shadowOf(task).getNextStartedActivity();
        assertEquals(ChallengeCommit.class.getName(), commitIntent.getComponent().getClassName());

        ChallengeCommit commit = Robolectric.buildActivity(ChallengeCommit.class, commitIntent).setup().get();
        ((TextView) commit.findViewById(R.id.et_desc)).setText("Reached the start gate");
        // Without the pictures nothing is sent.
        commit.findViewById(R.id.tv_home_btn).performClick();
        // With no pictures, clicking send starts nothing.
        assertEquals(null, shadowOf(commit).peekNextStartedActivity());
        // Two pictures of the ride and one of the data, picked and uploaded.
        pick(commit, R.id.rv_1, 2);
        pick(commit, R.id.rv_2, 1);
        // Uploads fill the static URL lists of ChallengeCommit; sending waits until two ride
        // pictures and one data picture are up.
        await(() -> ChallengeCommit.cyclingImageUrls.size() == 2 && ChallengeCommit.dataImageUrls.size() == 1);
        commit.findViewById(R.id.tv_home_btn).performClick();
        await(commit::isFinishing);
        Intent resultIntent = shadowOf(commit).getNextStartedActivity();
        assertEquals(ChallengeCommitResult.class.getName(), resultIntent.getComponent().getClassName());

        ChallengeCommitResult result = Robolectric.buildActivity(ChallengeCommitResult.class, resultIntent).setup().get();
        await(() -> text(result, R.id.challengeListState).startsWith("Submitted"));
        // The result screen counts the pictures sent and repeats the description.
        assertEquals("Submitted: 2 pictures of the ride, 1 of the data. Reached the start gate", text(result, R.id.challengeListState));
        assertEquals("Start gate", text(result, R.id.challengeListTitle));
    }

    @Test
    public void picturesPickedAgainReplaceTheOnesPickedBefore() throws Exception {
        // taskId is static and is set before building, so the commit belongs to the start gate.
        ChallengeCommit.taskId = "start-gate";
        // The controller is kept so the finally block can pause, stop and destroy the screen.
        org.robolectric.android.controller.ActivityController<ChallengeCommit> screen = Robolectric.buildActivity(ChallengeCommit.class).setup();
        try {
            ChallengeCommit commit = screen.get();
            android.view.View loading = commit.findViewById(R.id.loadingView);
            ((TextView) commit.findViewById(R.id.et_desc)).setText("Reached the start gate");
            // two pictures of the ride, then the user picks one other instead
            pick(commit, R.id.rv_1, 2);
            // Each pick uploads behind a loading view; waiting until it hides keeps the next pick
            // from overlapping the upload.
            await(() -> loading.getVisibility() != android.view.View.VISIBLE);
            // The second pick for the ride list replaces the two earlier pictures, so one ride
            // picture is sent.
            pick(commit, R.id.rv_1, 1);
            await(() -> loading.getVisibility() != android.view.View.VISIBLE);
            pick(commit, R.id.rv_2, 1);
            await(() -> loading.getVisibility() != android.view.View.VISIBLE);
            commit.findViewById(R.id.tv_home_btn).performClick();
            await(commit::isFinishing);
            ChallengeCommitResult result = Robolectric.buildActivity(ChallengeCommitResult.class, shadowOf(commit).getNextStartedActivity()).setup().get();
            await(() -> text(result, R.id.challengeListState).startsWith("Submitted"));
            // Both lists hold one picture, which shows that the earlier ride pictures were
            // replaced and not added to.
            assertEquals("Submitted: 1 pictures of the ride, 1 of the data. Reached the start gate", text(result, R.id.challengeListState));
        } finally {
            // the screen leaves the event bus and its shared picture lists for the other cases
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void anUnpaidOrderIsNotRefunded() throws Exception {
        openHome();
        // Orders the challenge directly on the server; the answer's data field is the order id.
        String orderId = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "challengeOrder")
                .header("Authorization", "Bearer " + token)
                .post(new FormBody.Builder().add("goodsId", "activity-01").build()).build()).execute().body().string();
        orderId = JsonParser.parseString(orderId).getAsJsonObject().get("data").getAsString();
        ChallengeOrderRefund.Companion.setId(orderId);
        ChallengeOrderRefund refund = Robolectric.buildActivity(ChallengeOrderRefund.class).setup().get();
        ((TextView) refund.findViewById(R.id.et_name)).setText("Li Lei");
        ((TextView) refund.findViewById(R.id.et_phone)).setText("13800000072");
        ((TextView) refund.findViewById(R.id.et_reson)).setText("Cannot come");
        // Maps a local path to an already uploaded URL in the refund screen's cache, so sending
        // needs no real upload.
        ChallengeOrderRefund.Companion.getUploadCache().put("/sdcard/ticket.jpg", server.baseUrl() + "uploads/img1.jpg");
        refund.findViewById(R.id.tv_home_btn).performClick();
        // The server refuses: only a paid order is refunded, and billing leaves it unpaid.
        for (int i = 0; i < 100; i++) {
            // Idles for a fixed second or so instead of awaiting, because the expected outcome is
            // that nothing happens.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The screen stays open and starts nothing, since the server refused the unpaid order.
        assertFalse(refund.isFinishing());
        assertEquals(null, shadowOf(refund).peekNextStartedActivity());
    }

    /** A ranking of the challenge centre: its name, dates and its rows (a JSON array, or null). */
    private static String ranking(String name, String rankTop) {
        // rankTop is spliced in without quotes, so it can be a JSON array or the literal null.
        return "{\"name\":\"" + name + "\",\"beginTime\":\"2026-03-01 00:00:00\",\"endTime\":\"2030-12-31 23:59:59\",\"rankTop\":" + rankTop + "}";
    }

    /**
     * Opens the challenge centre of activity-02 with its rankings answered by a server of the test's own:
     * first finished ({@code mine=true}) with {@code first}, latest finished with {@code latest} after {@code latestDelayMs}.
     */
    private ChallengeRandingNew openRanking(String first, String latest, long latestDelayMs) throws Exception {
        openHome();
        // Binds to a free loopback port; the cached pool lets a delayed answer wait without
        // holding up the other request.
        rankingServer = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0);
        rankingServer.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        rankingServer.createContext("/", x -> {
            // Requests with mine=true get the first-finished answer at once; any other request
            // gets the latest-finished answer after the delay.
            boolean mine = x.getRequestURI().getQuery().contains("mine=true");
            try {
                Thread.sleep(mine ? 0 : latestDelayMs);
            } catch (InterruptedException ignored) {
            }
            // Wraps the given data in an envelope of ret, errorcode, msg and data.
            byte[] body = ("{\"ret\":0,\"errorcode\":0,\"msg\":\"\",\"data\":" + (mine ? first : latest) + "}").getBytes(java.nio.charset.StandardCharsets.UTF_8);
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        rankingServer.start();
        // Replaces the base URL set in setUp, so the ranking screen talks to this server; tearDown
        // still restores the value from before the test.
        System.setProperty(HttpManager.BASE_URL_PROPERTY, "http://127.0.0.1:" + rankingServer.getAddress().getPort() + "/");
        // Set before the screen is built; the second id selects activity-02.
        ChallengeRandingNew.Companion.setIds("", "activity-02");
        return Robolectric.buildActivity(ChallengeRandingNew.class).setup().get();
    }

    private static String firstRow(ChallengeRandingNew ranking) {
        RecyclerView rows = ranking.findViewById(R.id.ranking_rv);
        layout(rows);
        return ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.challengeRowTitle)).getText().toString();
    }

    /** Taps the order label until it flips (once the latest-finished ranking has come). */
    private static void toggleOrder(ChallengeRandingNew ranking) throws InterruptedException {
        // Clicks inside the poll: until the latest-finished answer has come a click leaves the
        // label as it was, so each round clicks again until it flips.
        await(() -> {
            ranking.findViewById(R.id.tv_first).performClick();
            return "最新完成".equals(text(ranking, R.id.tv_first));
        });
    }

    @Test
    public void aRankingAnsweredWithoutDataLeavesTheOtherOrderToShow() throws Exception {
        // The first-finished answer has null data; after the toggle the latest-finished ranking
        // must still show its row.
        ChallengeRandingNew ranking = openRanking("null", "[" + ranking("100KM", "[{\"rank\":1,\"nickName\":\"Ann\"}]") + "]", 0);
        toggleOrder(ranking);
        assertEquals("第1名 Ann", firstRow(ranking));
    }

    @Test
    public void aLaterRankingWithoutRowsStillGetsItsTab() throws Exception {
        // The second ranking has null rows and still gets a tab, while the latest answer is an
        // empty array.
        ChallengeRandingNew ranking = openRanking("[" + ranking("100KM", "[{\"rank\":1,\"nickName\":\"Ann\"}]") + "," + ranking("30KM", "null") + "]", "[]", 0);
        TabLayout tabs = ranking.findViewById(R.id.tabLayout111);
        await(() -> tabs.getTabCount() == 2);
        await(() -> ((RecyclerView) ranking.findViewById(R.id.ranking_rv)).getAdapter().getItemCount() > 0);
        assertEquals("第1名 Ann", firstRow(ranking));
    }

    @Test
    public void theOrderTappedBeforeTheLatestFinishedRankingCameKeepsTheList() throws Exception {
        String rankings = "[" + ranking("100KM", "[{\"rank\":1,\"nickName\":\"Ann\"}]") + "," + ranking("30KM", "[{\"rank\":1,\"nickName\":\"Bob\"}]") + "]";
        // The latest answer is held back 3000 ms, so the click and the tab change below happen
        // before it comes.
        ChallengeRandingNew ranking = openRanking(rankings, rankings, 3000);
        TabLayout tabs = ranking.findViewById(R.id.tabLayout111);
        await(() -> tabs.getTabCount() == 2);
        ranking.findViewById(R.id.tv_first).performClick();
        tabs.getTabAt(1).select();
        // The label stays on first-finished, and the second tab shows Bob from the first answer.
        assertEquals("最先完成", text(ranking, R.id.tv_first));
        assertEquals("第1名 Bob", firstRow(ranking));
    }

    @Test
    public void theOrderOfASingleRankingIsToggled() throws Exception {
        String ann = "{\"rank\":1,\"nickName\":\"Ann\"}", bob = "{\"rank\":2,\"nickName\":\"Bob\"}";
        // The two answers list the same riders in opposite order, so the toggle shows in the first
        // row.
        ChallengeRandingNew ranking = openRanking("[" + ranking("100KM", "[" + ann + "," + bob + "]") + "]", "[" + ranking("100KM", "[" + bob + "," + ann + "]") + "]", 0);
        // the list is filled 300 ms after the answer
        await(() -> {
            // Advances the looper 300 ms each round, which lets the delayed fill of the list run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            return ((RecyclerView) ranking.findViewById(R.id.ranking_rv)).getAdapter().getItemCount() == 2;
        });
        assertEquals("第1名 Ann", firstRow(ranking));
        toggleOrder(ranking);
        // After the toggle the latest-finished answer puts Bob's row first.
        assertEquals("第2名 Bob", firstRow(ranking));
    }
}
