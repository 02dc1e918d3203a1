/*
 * Runs the travel-note activities against the seeded server and checks what they show once their
 * loads finish. The checks cover the topic cards on the home page, a topic's note rows and its
 * share link, and a note's detail page with its share dialog. They also check that a reload does
 * not duplicate the note body. The last test logs in and saves a draft. It then publishes a note
 * built through the editor, posting the picker events and feeding a picture result by hand. It
 * finds both notes in the user's lists and opens the published one to see its uploaded picture
 * load back. Loads are asynchronous, so each check first waits on a condition. Activities started
 * by a tap are only recorded by Robolectric, so they are built here from the recorded intent.
 */
package com.norlebex.greenway.travels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.SocialTestSupport;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.network.model.ScenicList;
import com.norlebex.greenway.network.model.TypeVoItem;
import com.norlebex.greenway.photo.Photo;
import com.norlebex.greenway.photo.PhotoSelectActivity;
import com.norlebex.greenway.system.GreenwayApplication;
import com.norlebex.greenway.travels.event.ChoosePlaceEvent;
import com.norlebex.greenway.travels.event.PartakeTravelsEvent;
import com.norlebex.greenway.widget.TitleBar;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.dialog2.ShareDialog;

import app.ui.adapter2.TopicCardAdapter;

/**
 * The travel-note screens against the server's seed (three topics; note n1 "Blossoms on the
 * causeway" under topic tp1): the notes home, a topic's notes, a note's detail, and a note saved from
 * the editor listed in my notes (a draft, and a published note with a picture in its body).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class TravelsScreensTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every screen starts from the server's seed.
        SocialTestSupport.server();
    }

    @After
    public void tearDown() {
        // Logs out after each test, so the login made for the draft test does not carry into the
        // others.
        SocialTestSupport.logout();
    }

    @Test
    public void theHomeShowsTheTopicCards() throws Exception {
        TravelsActivity activity = Robolectric.buildActivity(TravelsActivity.class).setup().get();
        RecyclerView cards = activity.findViewById(R.id.travels_topics_rv);
        TopicCardAdapter adapter = (TopicCardAdapter) cards.getAdapter();
        // The home's card list fills once the topics load, and the seed holds three of them.
        AccountTestServer.waitFor(() -> adapter.items.size() == 3);
        assertEquals("Spring walks", adapter.items.get(0).getName());
        // each card shows its topic's picture
        assertEquals("https://media.greenway.example/topic/tp1.jpg", adapter.items.get(0).getImage());

        // all topics: a titled page
        activity.findViewById(R.id.travels_all_topics).performClick();
        // The click only records the start, so the topics page is built from that recorded intent.
        AllTopicsActivity all = Robolectric.buildActivity(AllTopicsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("全部话题", ((TitleBar) all.findViewById(R.id.titleBar)).getCenterTxt().getText().toString());
    }

    @Test
    public void aTopicListsItsPublishedNotes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicsMoreActivity.class)
                .putExtra(TopicsMoreActivity.FROM_ID_KEY, "tp1");
        // FROM_ID_KEY carries the topic id that the page uses to load its notes and its heading.
        TopicsMoreActivity activity = Robolectric.buildActivity(TopicsMoreActivity.class, intent).setup().get();
        TopicsMoreAdapter adapter = (TopicsMoreAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        AccountTestServer.waitFor(() -> !adapter.getDataList().isEmpty());
        assertEquals("n1", adapter.getDataList().get(0).getId());
        // the note's row shows its cover
        assertEquals("https://media.greenway.example/travel/n1.jpg", adapter.getDataList().get(0).getImg());
        // The heading is the topic name with a leading "#".
        assertEquals("#Spring walks", ((TextView) activity.findViewById(R.id.topicsMoreTitle)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageShare).getVisibility());
        // its share hands on the topic's page and picture
        activity.findViewById(R.id.imageShare).performClick();
        // The share state lives in a ShareManager singleton, so the result of the tapped share is
        // read back from there.
        assertEquals("https://m.greenway.example/topic?id=tp1", share.ShareManager.getInstance().shareInfo.getUrl());
        assertEquals("https://media.greenway.example/topic/tp1.jpg", share.ShareManager.getInstance().shareInfo.getPic());
    }

    /** The detail page of the note with the given id, as a note's row opens it. */
    private static TravelsDetailActivity noteDetail(String id) {
        // Builds the page straight from the extra that a row click would put in its intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TravelsDetailActivity.class)
                .putExtra(TravelsDetailActivity.EXTRA_FROM_ID, id);
        return Robolectric.buildActivity(TravelsDetailActivity.class, intent).setup().get();
    }

    @Test
    public void theDetailShowsTheNote() throws Exception {
        TravelsDetailActivity activity = noteDetail("n1");
        TextView title = activity.findViewById(R.id.travels_detail_title_tv);
        // The title stays empty until the note loads, so non-empty text marks the load as done.
        AccountTestServer.waitFor(() -> title.getText().length() > 0);
        assertEquals("Blossoms on the causeway", title.getText().toString());
        // its topic, author and place, and a share that opens the channels
        assertEquals("来自话题 #Spring walks", ((TextView) activity.findViewById(R.id.from_topics)).getText().toString());
        assertEquals("walker", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());
        assertEquals("2026-03-28", ((TextView) activity.findViewById(R.id.time)).getText().toString());
        // the title bar names the note (shown once the page scrolls)
        assertEquals("Blossoms on the causeway", ((TitleBar) activity.findViewById(R.id.titleView).findViewById(R.id.titleBar))
                .getCenterTxt().getText().toString());
        // the note's content gets the room under the title
        View page = activity.getWindow().getDecorView();
        // The page is only measured, not laid out, which is enough for the height check; the
        // content must get more than 1000 of the 1920 pixels.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        assertTrue(activity.findViewById(R.id.travels_detail_content_nsv).getMeasuredHeight() > 1000);
        activity.findViewById(R.id.imageShare).performClick();
        // Runs pending main-thread work so the share dialog's fragment transaction is committed
        // before the fragments are listed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ShareDialog));
        // which hands on the note's page
        assertEquals("https://m.greenway.example/travel?id=n1", share.ShareManager.getInstance().shareInfo.getUrl());
    }

    @Test
    public void aReloadedDetailShowsTheNotesBodyOnce() throws Exception {
        TravelsDetailActivity activity = noteDetail("n1");
        View page = activity.findViewById(R.id.travels_detail_content_nsv);
        // The content view turns visible only after the note has loaded.
        AccountTestServer.waitFor(() -> page.getVisibility() == View.VISIBLE);
        ViewGroup content = activity.findViewById(R.id.ll_context);
        int shown = content.getChildCount();
        assertTrue(shown > 0);
        // deleting a comment reloads the page
        activity.onDeleteComment();
        shadowOf(Looper.getMainLooper()).idle();
        AccountTestServer.waitFor(() -> page.getVisibility() == View.VISIBLE);
        // The child count matches the count from before, so the reload replaced the body instead
        // of appending a second copy.
        assertEquals(shown, content.getChildCount());
    }

    @Test
    public void aSavedDraftAndAPublishedNoteAreListedInMyNotes() throws Exception {
        // Drafts and published notes belong to a user, so a login comes first.
        SocialTestSupport.login("13800000061");
        CreatTravelsActivity editor = Robolectric.buildActivity(CreatTravelsActivity.class).setup().get();
        ((TextView) editor.findViewById(R.id.travels_title)).setText("Evening by the pagoda");
        // The right-hand button saves the title as a draft, and the editor finishes after the save
        // succeeds.
        editor.findViewById(R.id.rightView).performClick();
        AccountTestServer.waitFor(editor::isFinishing);
        assertTrue(editor.isFinishing());

        MyTravelsActivity mine = Robolectric.buildActivity(MyTravelsActivity.class).setup().get();
        assertEquals("我的游记", ((com.norlebex.greenway.widget.TitleBar) mine.findViewById(R.id.titleBar)).getCenterTxt().getText().toString());
        // Switches to the drafts tab, whose list is a separate RecyclerView.
        mine.findViewById(R.id.travels_drafts).performClick();
        RecyclerView drafts = mine.findViewById(R.id.recyclerViewDraft);
        MyTravelsActivity.Adapter adapter = (MyTravelsActivity.Adapter) drafts.getAdapter();
        AccountTestServer.waitFor(() -> adapter.getData().size() == 1);
        assertEquals("Evening by the pagoda", adapter.getData().get(0).getName());

        // a note with its topic, place, date and a picture in its body, published
        CreatTravelsActivity writer = Robolectric.buildActivity(CreatTravelsActivity.class).setup().get();
        ((TextView) writer.findViewById(R.id.travels_title)).setText("Morning on the lake");
        // Posted straight on the bus, as the pickers would post them; the open editor takes them
        // as its topic and place.
        EventBus.getDefault().post(new PartakeTravelsEvent(new TypeVoItem("tp1", "Spring walks", null, null, 0, 0)));
        ScenicList place = new ScenicList();
        place.setId("s1");
        place.setName("West Lake Greenway");
        EventBus.getDefault().post(new ChoosePlaceEvent(place));
        // Opens the date picker; its positive button accepts the preset date.
        writer.findViewById(R.id.travels_time).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Writes a real 40 by 20 PNG into the cache directory, because the body and the upload
        // both need a readable file.
        File picture = new File(writer.getCacheDir(), "lake.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The photo button starts the picker for a result once queued work has run; the recorded
        // intent is answered below.
        writer.findViewById(R.id.pic_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(writer).getNextStartedActivityForResult().intent;
        ArrayList<Photo> picked = new ArrayList<>(List.of(new Photo(picture.getPath(), "40", "20", "100")));
        // Hands back the picked photo as PhotoSelectActivity would, under its RESULT_DATA key.
        shadowOf(writer).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(PhotoSelectActivity.RESULT_DATA, picked));
        ViewGroup body = writer.findViewById(R.id.richEditText);
        // The picture is inserted after the first text block, as child 1, and gets a drawable at
        // once.
        assertTrue(((ImageView) body.getChildAt(1)).getDrawable() != null);
        ((EditText) body.getChildAt(0)).setText("Mist over the water.");
        // Publishing uploads and saves the note, and the editor finishes once the server replies.
        writer.findViewById(R.id.travels_publish).performClick();
        AccountTestServer.waitFor(writer::isFinishing);
        assertTrue(writer.isFinishing());

        MyTravelsActivity mine2 = Robolectric.buildActivity(MyTravelsActivity.class).setup().get();
        RecyclerView released = mine2.findViewById(R.id.recyclerView);
        // Published notes appear in the default list, not in the drafts list.
        AccountTestServer.waitFor(() -> ((MyTravelsActivity.Adapter) released.getAdapter()).getData().size() == 1);
        layout(released);
        View row = released.getChildAt(0);
        assertEquals("#Spring walks", ((TextView) row.findViewById(R.id.topice)).getText().toString());
        assertEquals("West Lake Greenway", ((TextView) row.findViewById(R.id.travels_tag)).getText().toString());
        // The update-time field is hidden on this row.
        assertEquals(View.GONE, row.findViewById(R.id.update_time).getVisibility());
        row.findViewById(R.id.layout).performClick();
        // The row's tap only records the start of the detail page; that intent is checked by class
        // name and then used to build the page.
        Intent opened = shadowOf(mine2).getNextStartedActivity();
        assertEquals(TravelsDetailActivity.class.getName(), opened.getComponent().getClassName());
        // the note opens with its body's uploaded picture shown (loaded back from the server)
        TravelsDetailActivity detail = Robolectric.buildActivity(TravelsDetailActivity.class, opened).setup().get();
        ViewGroup content = detail.findViewById(R.id.ll_context);
        // Two body blocks come back, the text and the picture, in an order not fixed here, so the
        // image is found by its type.
        AccountTestServer.waitFor(() -> content.getChildCount() == 2);
        ImageView shown = (ImageView) (content.getChildAt(0) instanceof ImageView ? content.getChildAt(0) : content.getChildAt(1));
        // Laying out the whole page gives the image a size, which the picture load needs before it
        // can finish.
        layout(detail.getWindow().getDecorView());
        AccountTestServer.waitFor(() -> shown.getDrawable() instanceof BitmapDrawable);
        assertTrue(shown.getDrawable() instanceof BitmapDrawable);
    }

    /**
     * Uses the same fixed-size measure and layout as the pickers' helper, but takes any View, so
     * it serves both lists and the decor view.
     */
    private static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
