/*
 * Account screen that shows the logged-in user's avatar, nickname and certification state and
 * opens the screens that change them. initData reads all of it from LoginManager and is rerun when
 * an avatar-change event arrives or a certification screen returns, while a NamedItem event
 * updates only the name text. EventBus registration in onCreate is paired with unregistration in
 * onDestroy. The name and certification rows do nothing unless a user is logged in.
 */
package com.norlebex.greenway.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.login.certification.CertificationInfoActivity;
import com.norlebex.greenway.login.certification.CertificationRegActivity;
import com.norlebex.greenway.login.model.User;
import com.norlebex.greenway.ui.NameSettingActivity;
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import kotlin.Unit;

import java.util.HashMap;

import com.norlebex.greenway.R;

import app.search.NamedItem;

public final class AccountActivity extends BaseActivity {
    /**
     * Request code for both certification screens, matched in onActivityResult; this class never
     * assigns it, so it keeps the int default of 0.
     */
    public int REQUEST_CODE_CERTIFICATION;
    public static final Companion Companion = new Companion();
    public HashMap _$_findViewCache;
    
    /**
     * Each view is cast and used without a null check, so every id must exist in activity_account;
     * onCreate calls this only after setContentView.
     */
    private final void initListener() {
        ((TitleBar) _$_findCachedViewById(R.id.activity_account_title_bar))
                .setBackClickListener(() -> {
                    finish();
                    // The back listener must return a value, so Unit.INSTANCE is returned.
                    return Unit.INSTANCE;
                });
        ((LinearLayout) _$_findCachedViewById(R.id.activity_account_name_item))
                .setOnClickListener(view -> {
                    // The nickname is read at click time and passed to NameSettingActivity.
                    if (LoginManager.getInstance().isLogin()) {
                        NameSettingActivity.Companion.start(this,
                                LoginManager.getInstance().getUser().getNickName());
                    }
                });
        ((RelativeLayout) _$_findCachedViewById(R.id.activity_account_bind_item))
                .setOnClickListener(view -> AccountBindActivity.Companion.startIntent(this));
        ((RelativeLayout) _$_findCachedViewById(R.id.activity_account_certification_item))
                .setOnClickListener(view -> {
                    if (LoginManager.getInstance().isLogin()) {
                        User user = LoginManager.getInstance().getUser();
                        // Certified users go to the info screen and others to registration; both
                        // use the same request code, so a return from either reloads the screen.
                        if (user.isAuthenticated()) {
                            CertificationInfoActivity.Companion.startIntent(this, REQUEST_CODE_CERTIFICATION);
                        } else {
                            CertificationRegActivity.Companion.startIntent(this, REQUEST_CODE_CERTIFICATION);
                        }
                    }
                });
        ((RelativeLayout) _$_findCachedViewById(R.id.activity_account_head_potrait_item))
                .setOnClickListener(view -> MyPhotoActivity.Companion.startIntent(this));
    }
    
    /**
     * The event's contents are not read; the whole screen is reloaded from LoginManager.
     */
    @Subscribe
    public final void onUserHeadModify(UserHeadModifyEvent event) {
        initData();
    }
    
    /**
     * When logged out, the avatar falls back to the default image and the name is blanked, but the
     * certification text keeps whatever it last showed.
     */
    private final void initData() {
        if (LoginManager.getInstance().isLogin()) {
            ((AsyncImageView) _$_findCachedViewById(R.id.activity_account_head_potrait))
                    .setUrl(LoginManager.getInstance().getUser().getHead_img_url());
            ((TextView) _$_findCachedViewById(R.id.activity_account_name_txt))
                    .setText(LoginManager.getInstance().getUser().getNickName());
            if (LoginManager.getInstance().getUser().isAuthenticated()) {
                ((TextView) _$_findCachedViewById(R.id.activity_account_certification_txt))
                        .setTextColor(getResources().getColor(com.norlebex.greenway.R.color.color_188357));
                ((TextView) _$_findCachedViewById(R.id.activity_account_certification_txt))
                        .setText(com.norlebex.greenway.R.string.account_certification_done);
            } else {
                ((TextView) _$_findCachedViewById(R.id.activity_account_certification_txt))
                        .setTextColor(getResources().getColor(com.norlebex.greenway.R.color.color_555959));
                ((TextView) _$_findCachedViewById(R.id.activity_account_certification_txt))
                        .setText(com.norlebex.greenway.R.string.account_certification_none);
            }
        } else {
            ((AsyncImageView) _$_findCachedViewById(R.id.activity_account_head_potrait))
                    .setImageResource(com.norlebex.greenway.R.drawable.ic_default_avatar);
            ((TextView) _$_findCachedViewById(R.id.activity_account_name_txt)).setText("");
        }
    }
    
    /**
     * The label takes the name carried by the event rather than rereading the user from
     * LoginManager.
     */
    @Subscribe
    public final void handleNameModifyEvent(NamedItem event) {
        ((TextView) _$_findCachedViewById(R.id.activity_account_name_txt)).setText(event.getName());
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, cancel included, reloads the screen when the request code matches.
        if (requestCode == REQUEST_CODE_CERTIFICATION) {
            initData();
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.norlebex.greenway.R.layout.activity_account);
        EventBus.getDefault().register(this);
        initListener();
        initData();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from holding and calling this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
    
    public AccountActivity() {
        super();
    }
    
    /**
     * The first call per id runs findViewById and stores the result; later calls reuse the stored
     * view.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
    
    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }
    
    public static final class Companion {
        
        public Companion() {
        }
        
        /**
         * A plain launch with no extras and no forwarded data.
         */
        public final void startIntent(Context context) {
            context.startActivity(new Intent(context, AccountActivity.class));
        }
    }
}
