/*
 * Holds a scenic spot's id and name, read from the launching Intent, together with a
 * ScenicSpotAdapter2 for its list. Because it is a ViewModel, these values outlive configuration
 * changes such as rotation. Until readIntent runs, both strings stay at their empty defaults.
 */
package app.search;

import android.content.Intent;

import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

public final class ScenicSpotListViewModel extends ViewModel {

    @NotNull
    public String spotId = "";
    @NotNull
    public String spotName = "";
    @NotNull
    public ScenicSpotAdapter2 adapter = new ScenicSpotAdapter2();

    public final void setAdapter(@NotNull ScenicSpotAdapter2 adapter) {
        this.adapter = adapter;
    }

    public final void setSpotId(@NotNull String spotId) {
        this.spotId = spotId;
    }

    @NotNull
    public final String getSpotId() {
        return spotId;
    }

    @NotNull
    public final ScenicSpotAdapter2 getAdapter() {
        return adapter;
    }

    @NotNull
    public final String getSpotName() {
        return spotName;
    }

    public final void readIntent(@NotNull Intent intent) {
        String id = intent.getStringExtra("id");
        // A missing id extra becomes the empty string. The name on the next line is stored exactly
        // as getStringExtra returns it, with no default applied.
        spotId = id == null ? "" : id;
        spotName = intent.getStringExtra("name");
    }

    public final void setSpotName(@NotNull String spotName) {
        this.spotName = spotName;
    }

}
