/*
 * Exercises the rich text body editor on its own. Text, image and video blocks are added, or
 * parsed from saved HTML, then read back as EditData entries and as per-kind lists. The last test
 * uploads a real PNG to the test server. It then checks that a saved body pointing at the returned
 * address loads the picture into a laid-out view.
 */
package com.norlebex.greenway.travels.richtext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonParser;
import com.norlebex.greenway.login.AccountTestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.GreenWayServer;

/** The body editor of a travel note: blocks in writing order, and the saved HTML read back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RichTextEditorTest {

    @Test
    public void keepsTextPicturesAndVideosInWritingOrder() {
        // A new editor starts with one empty text block as child 0.
        RichTextEditor editor = new RichTextEditor(RuntimeEnvironment.getApplication());
        ((EditText) editor.getChildAt(0)).setText("Morning walk");
        // Inserting after the text block also adds a fresh text block after the picture, and that
        // block becomes the last child.
        editor.insertImage("/sdcard/a.jpg");
        ((EditText) editor.getChildAt(editor.getChildCount() - 1)).setText("then the lake");
        editor.insertVideo("https://cdn.example/v.mp4");

        List<EditData> blocks = editor.getEditDataList();
        // There are four blocks in insertion order. The type is -1 for text, 0 for a picture and 1
        // for a video; the path is empty for text, and the text is empty for media.
        assertEquals(4, blocks.size());
        assertEquals(new EditData("Morning walk", "", -1), blocks.get(0));
        assertEquals(new EditData("", "/sdcard/a.jpg", 0), blocks.get(1));
        assertEquals(new EditData("then the lake", "", -1), blocks.get(2));
        assertEquals(new EditData("", "https://cdn.example/v.mp4", 1), blocks.get(3));
        // The per-kind lists keep the same order and skip the other kinds.
        assertEquals(Arrays.asList("/sdcard/a.jpg"), editor.getImageList());
        assertEquals(Arrays.asList("https://cdn.example/v.mp4"), editor.getVideoList());
        assertEquals(Arrays.asList("Morning walk", "then the lake"), editor.getTextList());
    }

    @Test
    public void readsBackTheSavedHtmlBody() {
        RichTextEditor editor = new RichTextEditor(RuntimeEnvironment.getApplication());
        // The <br/> separators between tags produce no blocks of their own.
        editor.setEditData("<span>Hi</span><br/><img src=\"https://cdn.example/p.jpg\"/><br/><br/>"
                + "<video src=\"https://cdn.example/v.mp4\"/><br/>");

        List<EditData> blocks = editor.getEditDataList();
        // The three blocks are the span's text, the picture's src and the video.
        assertEquals(3, blocks.size());
        assertEquals("Hi", blocks.get(0).getInputStr());
        assertEquals("https://cdn.example/p.jpg", blocks.get(1).getFilePath());
        assertEquals(Integer.valueOf(1), blocks.get(2).getType());
    }

    @Test
    public void showsTheUploadedPictureOfASavedNote() throws Exception {
        GreenWayServer server = AccountTestServer.get();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Uploads the bytes as image/png; the reply is JSON whose data.url holds the address to
        // read back.
        String answer = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "uploadImage")
                .post(RequestBody.create(MediaType.parse("image/png"), png.toByteArray())).build()).execute().body().string();
        String url = JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data").get("url").getAsString();

        // The activity is made visible so the editor gets laid out and the picture gets a height.
        Activity page = Robolectric.buildActivity(Activity.class).setup().visible().get();
        RichTextEditor editor = new RichTextEditor(page);
        page.setContentView(editor);
        editor.setEditData("<span>Hi</span><br/><img src=\"" + url + "\"/>");
        ImageView picture = (ImageView) editor.getChildAt(1);
        // The height stays at 0 until the picture has loaded and a layout pass has run.
        AccountTestServer.waitFor(() -> picture.getHeight() > 0);
        assertTrue(picture.getDrawable() != null && picture.getHeight() > 0);
    }
}
