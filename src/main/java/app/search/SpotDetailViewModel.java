/*
 * Keeps a spot id, a spot name and a ScenicSpotAdapter in a ViewModel, so they outlive
 * configuration changes of the screen using it. loadFromIntent fills id and name from the "id" and
 * "name" string extras and turns a missing extra into an empty string.
 */
package app.search;

import android.content.Intent;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SpotDetailViewModel extends ViewModel {
    @NotNull
    public ScenicSpotAdapter adapter = new ScenicSpotAdapter();
    @NotNull
    public String id = "";
    @NotNull
    public String name = "";

    public final void setAdapter(@NotNull ScenicSpotAdapter scenicSpotAdapter) {
        Intrinsics.checkParameterIsNotNull(scenicSpotAdapter, "<set-?>");
        this.adapter = scenicSpotAdapter;
    }

    public final void setId(@NotNull String id) {
        Intrinsics.checkParameterIsNotNull(id, "<set-?>");
        this.id = id;
    }

    public final void loadFromIntent(@NotNull Intent intent) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        String string = intent.getStringExtra("id");
        this.id = string == null ? "" : string;
        String string2 = intent.getStringExtra("name");
        // A missing extra becomes "", so after this call the name is either the extra's text or
        // empty.
        this.name = String.valueOf(string2 == null ? "" : string2);
    }

    public final void setName(@NotNull String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.name = name;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    @NotNull
    public final ScenicSpotAdapter getAdapter() {
        return this.adapter;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }
}
