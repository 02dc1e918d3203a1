package com.norlebex.greenway;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder screen for features the app links to but does not offer yet: it only says so.
 */
public class EmptyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setId(R.id.empty_activity_message);
        message.setGravity(Gravity.CENTER);
        message.setText(R.string.empty_activity_message);
        setContentView(message);
    }
}
