/*
 * Shows the current user's head portrait full screen, loaded by URL when logged in; back closes
 * it. It is started through Companion.startIntent.
 */
package com.norlebex.greenway.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.widget.AsyncImageView;

/**
 * The signed-in user's head portrait, shown large. Logged out, the default avatar shows.
 */
public final class MyPhotoActivity extends BaseActivity {

    /**
     * Static holder of the start helper, called as MyPhotoActivity.Companion.startIntent(context).
     */
    public static final Companion Companion = new Companion();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photo);
        findViewById(R.id.my_photo_back).setOnClickListener(v -> finish());
        AsyncImageView image = findViewById(R.id.my_photo_image);
        // isLogin is true only when a user is held, so getUser() is non-null here; the URL itself
        // may still be empty.
        if (LoginManager.getInstance().isLogin()) {
            image.setUrl(LoginManager.getInstance().getUser().getHead_img_url());
        } else {
            image.setImageResource(R.drawable.ic_default_avatar);
        }
    }

    public static final class Companion {
        public final void startIntent(Context context) {
            context.startActivity(new Intent(context, MyPhotoActivity.class));
        }
    }
}
