/*
 * Read-only view of a merchandise entry. The flash flag, id, name, pay and cost texts and image
 * URL are non-null, while the tags, the two style values and the begin and end times may be null.
 */
package app.member.fragment;

import org.jetbrains.annotations.NotNull;

import org.jetbrains.annotations.Nullable;

public interface MerchandiseItem {

    boolean getFlash();

    /**
     * 商品id
     */
     @NotNull
     String getMerchandiseId();

    /**
     * 商品名称
     */
     @NotNull
     String getMerchandiseName();

    @NotNull
     String getMerchandisePay();


    @NotNull
     String getCostNew();

    /**
     * 商品图标
     */
    @NotNull
     String getImageUrl();


    @Nullable
     String getTagsNew();

    @Nullable
     String getStyleColorNew();

    @Nullable
     String getStyleTextNew();


    @Nullable
     String getBeginTime();


    @Nullable
     String getEndTime();
}
