/*
 * Holds six phone brand names in a list built once by the static initializer and shared by all
 * callers.
 */
package phonebrand.ui;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PhoneBrands {
    public static final List<String> brands;

    public static final List getBrands() {
        return brands;
    }

    static {
        brands = CollectionsKt.listOf(new String[]{"华为", "Vivo", "OPPO", "小米", "红米", "三星"});
    }
}
