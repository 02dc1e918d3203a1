/*
 * Follows one product comment from an order to the product page. A member logs in and orders
 * product 102 through MallViewModel, and the comment form is opened with that order id. The form
 * refuses a submit without a rating, then accepts text, four stars and one picture delivered
 * through the picker fragment's result, and finishes. MerchandiseActivity for the same product is
 * then opened, and its comment list is polled until the new text appears. The picture's URL is
 * read through reflection from AsyncImageView.
 */
package com.norlebex.greenway.myorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.MobileLoginActivityTest;
import com.norlebex.greenway.member.MerchandiseActivity;
import com.norlebex.greenway.member.viewmodel.MallViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/**
 * A product comment written for an order, as my orders opens the form (its ORDER_ID): the server
 * keeps it, and the product's page then shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class WriteProductCommentActivityTest {

    /**
     * Measures and lays out the list at 1080 by 1920 on every call, so rows for newly arrived data
     * are bound before MallTest.textIn reads them; the wait below calls this repeatedly.
     */
    private static String shown(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return com.norlebex.greenway.member.MallTest.textIn(rows);
    }

    @Test
    public void aCommentOnAnOrderShowsOnTheProductPage() throws Exception {
        LoginManager.getInstance().logout();
        MobileLoginActivityTest.loginByPhone(AccountTestServer.get(), "13900007772");
        MallViewModel mall = new MallViewModel();
        LifecycleRegistry lifecycle = new LifecycleRegistry(() -> null);
        mall.setOwner(() -> lifecycle);
        AtomicReference<Object> id = new AtomicReference<>();
        mall.createOrder("102", o -> {
            id.set(o);
            return Unit.INSTANCE;
        });
        AccountTestServer.waitFor(() -> id.get() != null);

        // The order id is passed as text, since the callback's value is only known as Object.
        WriteProductCommentActivity form = Robolectric.buildActivity(WriteProductCommentActivity.class,
                new Intent().putExtra("ORDER_ID", String.valueOf(id.get()))).setup().visible().get();
        TextView name = form.findViewById(R.id.productName);
        AccountTestServer.waitFor(() -> name.getText().length() > 0);
        assertEquals("Tea sampler", name.getText().toString());
        // with the product's picture
        java.lang.reflect.Field shownUrl = com.norlebex.greenway.widget.AsyncImageView.class.getDeclaredField("imageUrl");
        shownUrl.setAccessible(true);
        assertEquals("https://media.greenway.example/product/102.jpg", shownUrl.get(form.findViewById(R.id.imageView)));
        ((EditText) form.findViewById(R.id.inputEdit)).setText("Fresh and fragrant");
        // The first submit has text but a rating of zero, and it must produce the rating tip
        // toast.
        form.findViewById(R.id.view_order_comment_post_submit_txt).performClick();
        // no stars yet: refused
        assertEquals(form.getString(R.string.write_product_rating_tip), ShadowToast.getTextOfLatestToast());

        ((RatingBar) form.findViewById(R.id.ratingBar)).setRating(4);
        // a picture picked with it (the form's first tile opens the picker, which hands it back)
        RecyclerView tiles = form.findViewById(R.id.recyclerView);
        // measure(0, 0) passes UNSPECIFIED specs of size 0, and the explicit layout then gives the
        // tile grid 1000 by 2000, so the first view holder exists to be clicked.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 2000);
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Idling the main looper lets the click's pending work run before the photo_select
        // fragment is looked up by tag.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // A real 8 by 8 JPEG on disk gives the upload an actual file to send.
        java.io.File picture = java.io.File.createTempFile("comment", ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        java.util.ArrayList<com.norlebex.greenway.photo.Photo> picked = new java.util.ArrayList<>();
        picked.add(new com.norlebex.greenway.photo.Photo(picture.getPath(), "10", "10", "6"));
        // The picker's answer is delivered straight to the fragment's onActivityResult, with
        // request code 10001, RESULT_OK and a result_data list of one Photo, in place of a picker
        // activity returning.
        form.getSupportFragmentManager().findFragmentByTag("photo_select")
                .onActivityResult(10001, android.app.Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("result_data", picked));
        form.findViewById(R.id.view_order_comment_post_submit_txt).performClick();
        // The wait ends when the form is finishing, after which the success toast is checked.
        AccountTestServer.waitFor(form::isFinishing);
        assertEquals(form.getString(R.string.comment_send_success), ShadowToast.getTextOfLatestToast());

        MerchandiseActivity product = Robolectric.buildActivity(MerchandiseActivity.class,
                new Intent().putExtra("PRODUCT_ID", "102")).setup().visible().get();
        RecyclerView comments = product.findViewById(R.id.commentRecyclerView);
        // Polls through shown(), which re-lays out the list each time, until the posted text is
        // among the rows.
        AccountTestServer.waitFor(() -> shown(comments).contains("Fresh and fragrant"));
        String shown = shown(comments);
        assertTrue(shown, shown.contains("Fresh and fragrant"));
        // with its picture, at the address it was uploaded to
        View row = comments.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.images_layout).getVisibility());
        // The row's image must point at the server's upload path, not at the local temp file's
        // path.
        assertTrue(String.valueOf(shownUrl.get(row.findViewById(R.id.iv_one))).contains("/uploads/img"));
    }
}
