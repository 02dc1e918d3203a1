package photopicker;

import android.content.Intent;

import app.util2.i0_2;

import f3.f0_2;

public final class ImageListViewModel extends f0_2 {
    public @ix.d_2 String id = "";
    public @ix.d_2 String type = "";
    /**
     * One adapter per view model, living as long as the model does.
     */
    public final @ix.d_2 ImageItemAdapter adapter = new ImageItemAdapter();

    public final void loadFromIntent(@ix.d_2 Intent intent) {
        i0_2.f(intent, "intent");
        String id = intent.getStringExtra("id");
        // A missing "id" extra leaves id as an empty string, never null.
        if (id == null) {
            id = "";
        }
        this.id = id;
        String type = intent.getStringExtra("type");
        if (type == null) {
            // With no "type" extra the type becomes "1", not the "" the field starts with.
            type = "1";
        }
        this.type = type;
    }

    public final void setId(@ix.d_2 String id) {
        i0_2.f(id, "<set-?>");
        this.id = id;
    }

    public final void setType(@ix.d_2 String type) {
        i0_2.f(type, "<set-?>");
        this.type = type;
    }

    @ix.d_2
    public final String getId() {
        return this.id;
    }

    @ix.d_2
    public final String getType() {
        return this.type;
    }

    @ix.d_2
    public final ImageItemAdapter getAdapter() {
        return this.adapter;
    }
}
