/*
 * Holds the id and type a screen receives in its launch Intent, together with one ImageItemAdapter
 * that lives as long as the ViewModel and so outlasts configuration changes. Call loadFromIntent
 * before reading id or type, since until then both are empty strings.
 */
package photopicker;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;

public final class ImageListViewModel extends ViewModel {
    public @org.jetbrains.annotations.NotNull String id = "";
    public @org.jetbrains.annotations.NotNull String type = "";
    public final @org.jetbrains.annotations.NotNull ImageItemAdapter adapter = new ImageItemAdapter();

    public final void loadFromIntent(@org.jetbrains.annotations.NotNull Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        String id = intent.getStringExtra("id");
        if (id == null) {
            id = "";
        }
        this.id = id;
        String type = intent.getStringExtra("type");
        // A missing type extra becomes "1", while the field's own initial value is the empty
        // string, so the two defaults differ.
        if (type == null) {
            type = "1";
        }
        this.type = type;
    }

    public final void setId(@org.jetbrains.annotations.NotNull String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final void setType(@org.jetbrains.annotations.NotNull String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    @org.jetbrains.annotations.NotNull
    public final String getId() {
        return this.id;
    }

    @org.jetbrains.annotations.NotNull
    public final String getType() {
        return this.type;
    }

    @org.jetbrains.annotations.NotNull
    public final ImageItemAdapter getAdapter() {
        return this.adapter;
    }
}
