/*
 * Keeps an item id and type read from the launching Intent, together with a RouteAdapter instance,
 * in a ViewModel so they outlive configuration changes. readIntent overwrites both strings, and
 * each can also be set directly.
 */
package app.search;

import android.content.Intent;

import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

public final class TypedItemViewModel extends ViewModel {

    @NotNull
    public String itemId = "";
    @NotNull
    public String itemType = "";
    @NotNull
    public RouteAdapter item = new RouteAdapter();

    public final void setItem(@NotNull RouteAdapter item) {
        this.item = item;
    }

    public final void setItemId(@NotNull String itemId) {
        this.itemId = itemId;
    }

    @NotNull
    public final RouteAdapter getItem() {
        return item;
    }

    @NotNull
    public final String getItemId() {
        return itemId;
    }

    @NotNull
    public final String getItemType() {
        return itemType;
    }

    public final void readIntent(@NotNull Intent intent) {
        String id = intent.getStringExtra("id");
        // A missing extra becomes "", so itemId and itemType stay non-null, matching their empty
        // defaults.
        itemId = id == null ? "" : id;
        String type = intent.getStringExtra("type");
        itemType = type == null ? "" : type;
    }

    public final void setItemType(@NotNull String itemType) {
        this.itemType = itemType;
    }

}
