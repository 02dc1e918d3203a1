package com.norlebex.greenway.travels.richtext;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The body editor of a travel note: blocks in writing order, and the saved HTML read back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RichTextEditorTest {

    @Test
    public void keepsTextPicturesAndVideosInWritingOrder() {
        RichTextEditor editor = new RichTextEditor(RuntimeEnvironment.getApplication());
        ((EditText) editor.getChildAt(0)).setText("Morning walk");
        editor.insertImage("/sdcard/a.jpg");
        ((EditText) editor.getChildAt(editor.getChildCount() - 1)).setText("then the lake");
        editor.insertVideo("https://cdn.example/v.mp4");

        List<EditData> blocks = editor.getEditDataList();
        assertEquals(4, blocks.size());
        assertEquals(new EditData("Morning walk", "", -1), blocks.get(0));
        assertEquals(new EditData("", "/sdcard/a.jpg", 0), blocks.get(1));
        assertEquals(new EditData("then the lake", "", -1), blocks.get(2));
        assertEquals(new EditData("", "https://cdn.example/v.mp4", 1), blocks.get(3));
        assertEquals(Arrays.asList("/sdcard/a.jpg"), editor.getImageList());
        assertEquals(Arrays.asList("https://cdn.example/v.mp4"), editor.getVideoList());
        assertEquals(Arrays.asList("Morning walk", "then the lake"), editor.getTextList());
    }

    @Test
    public void readsBackTheSavedHtmlBody() {
        RichTextEditor editor = new RichTextEditor(RuntimeEnvironment.getApplication());
        editor.setEditData("<span>Hi</span><br/><img src=\"https://cdn.example/p.jpg\"/><br/><br/>"
                + "<video src=\"https://cdn.example/v.mp4\"/><br/>");

        List<EditData> blocks = editor.getEditDataList();
        assertEquals(3, blocks.size());
        assertEquals("Hi", blocks.get(0).getInputStr());
        assertEquals("https://cdn.example/p.jpg", blocks.get(1).getFilePath());
        assertEquals(Integer.valueOf(1), blocks.get(2).getType());
    }
}
