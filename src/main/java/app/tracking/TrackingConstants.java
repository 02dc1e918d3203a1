/*
 * Holds tracking codes: fourteen tab codes from "1" to "14", numeric request codes from 101 to 128
 * plus 300, and event, module and page names for scenic, activity, live, repast and hotel pages.
 * Most are public static fields that are not final. Each getter on the INSTANCE singleton reads
 * its field at call time, so an assignment anywhere changes what it returns. The two activity
 * getters return literals, and NEARBY_HOT is final.
 */
package app.tracking;

import org.jetbrains.annotations.NotNull;

public final class TrackingConstants {

    /**
     * Shared instance through which the getters are called. It carries no state of its own, since
     * every field is static.
     */
    public static final TrackingConstants INSTANCE = new TrackingConstants();

    // 主标签代码
    @NotNull
    public static String TAB_CODE_1 = "1";
    /**
     * Each tab code's value is its own number as a decimal string, so TAB_CODE_2 is "2".
     */
    @NotNull
    public static String TAB_CODE_2 = "2";
    @NotNull
    public static String TAB_CODE_3 = "3";
    @NotNull
    public static String TAB_CODE_4 = "4";
    @NotNull
    public static String TAB_CODE_5 = "5";
    @NotNull
    public static String TAB_CODE_6 = "6";
    @NotNull
    public static String TAB_CODE_7 = "7";
    @NotNull
    public static String TAB_CODE_8 = "8";
    @NotNull
    public static String TAB_CODE_9 = "9";
    /**
     * From TAB_CODE_10 on the values are two characters long, so the codes do not all share one
     * length.
     */
    @NotNull
    public static String TAB_CODE_10 = "10";
    @NotNull
    public static String TAB_CODE_11 = "11";
    @NotNull
    public static String TAB_CODE_12 = "12";
    @NotNull
    public static String TAB_CODE_13 = "13";
    @NotNull
    public static String TAB_CODE_14 = "14";
    // 请求码
    public static int REQUEST_CODE_101 = 101;
    /**
     * Each request code's value equals the number in its name.
     */
    public static int REQUEST_CODE_102 = 102;
    public static int REQUEST_CODE_103 = 103;
    public static int REQUEST_CODE_104 = 104;
    public static int REQUEST_CODE_105 = 105;
    public static int REQUEST_CODE_106 = 106;
    public static int REQUEST_CODE_107 = 107;
    public static int REQUEST_CODE_108 = 108;
    public static int REQUEST_CODE_109 = 109;
    public static int REQUEST_CODE_110 = 110;
    public static int REQUEST_CODE_111 = 111;
    public static int REQUEST_CODE_112 = 112;
    public static int REQUEST_CODE_113 = 113;
    public static int REQUEST_CODE_114 = 114;
    public static int REQUEST_CODE_115 = 115;
    public static int REQUEST_CODE_116 = 116;
    public static int REQUEST_CODE_118 = 118;
    public static int REQUEST_CODE_119 = 119;
    public static int REQUEST_CODE_120 = 120;
    public static int REQUEST_CODE_122 = 122;
    public static int REQUEST_CODE_123 = 123;
    public static int REQUEST_CODE_124 = 124;
    public static int REQUEST_CODE_125 = 125;
    public static int REQUEST_CODE_126 = 126;
    public static int REQUEST_CODE_127 = 127;
    public static int REQUEST_CODE_128 = 128;
    /**
     * Stands apart from the 101 to 128 run, so a range check over those values does not include
     * it.
     */
    public static int REQUEST_CODE_300 = 300;

    /**
     * Like every field-backed getter here, it returns the field's current value on each call, not
     * a value captured at startup.
     */
    public final int getRequestCode300() {
        return REQUEST_CODE_300;
    }

    public final int getRequestCode128() {
        return REQUEST_CODE_128;
    }

    @NotNull
    public final String getTabCode14() {
        return TAB_CODE_14;
    }
    public final int getRequestCode127() {
        return REQUEST_CODE_127;
    }
    public final int getRequestCode126() {
        return REQUEST_CODE_126;
    }
    public final int getRequestCode125() {
        return REQUEST_CODE_125;
    }
    public final int getRequestCode124() {
        return REQUEST_CODE_124;
    }
    public final int getRequestCode123() {
        return REQUEST_CODE_123;
    }

    public final int getRequestCode122() {
        return REQUEST_CODE_122;
    }
    public final int getRequestCode120() {
        return REQUEST_CODE_120;
    }

    public final int getRequestCode119() {
        return REQUEST_CODE_119;
    }
    public final int getRequestCode118() {
        return REQUEST_CODE_118;
    }
    public final int getRequestCode116() {
        return REQUEST_CODE_116;
    }

    public final int getRequestCode115() {
        return REQUEST_CODE_115;
    }

    public final int getRequestCode114() {
        return REQUEST_CODE_114;
    }
    public final int getRequestCode113() {
        return REQUEST_CODE_113;
    }
    public final int getRequestCode112() {
        return REQUEST_CODE_112;
    }
    public final int getRequestCode111() {
        return REQUEST_CODE_111;
    }
    public final int getRequestCode110() {
        return REQUEST_CODE_110;
    }
    public final int getRequestCode109() {
        return REQUEST_CODE_109;
    }public final int getRequestCode108() {
        return REQUEST_CODE_108;
    }
    public final int getRequestCode107() {
        return REQUEST_CODE_107;
    }
    public final int getRequestCode106() {
        return REQUEST_CODE_106;
    }

    public final int getRequestCode105() {
        return REQUEST_CODE_105;
    }

    public final int getRequestCode104() {
        return REQUEST_CODE_104;
    }
    public final int getRequestCode103() {
        return REQUEST_CODE_103;
    }
    public final int getRequestCode102() {
        return REQUEST_CODE_102;
    }
    public final int getRequestCode101() {
        return REQUEST_CODE_101;
    }


    @NotNull
    public final String getTabCode13() {
        return TAB_CODE_13;
    }
    @NotNull
    public final String getTabCode12() {
        return TAB_CODE_12;
    }
    @NotNull
    public final String getTabCode11() {
        return TAB_CODE_11;
    }
    @NotNull
    public final String getTabCode10() {
        return TAB_CODE_10;
    }
    @NotNull
    public final String getTabCode9() {
        return TAB_CODE_9;
    }
    @NotNull
    public final String getTabCode8() {
        return TAB_CODE_8;
    }
    @NotNull
    public final String getTabCode7() {
        return TAB_CODE_7;
    }

    @NotNull
    public final String getTabCode6() {
        return TAB_CODE_6;
    }

    @NotNull
    public final String getTabCode5() {
        return TAB_CODE_5;
    }
    @NotNull
    public final String getTabCode4() {
        return TAB_CODE_4;
    }
    @NotNull
    public final String getTabCode3() {
        return TAB_CODE_3;
    }
    @NotNull
    public final String getTabCode2() {
        return TAB_CODE_2;
    }
    @NotNull
    public final String getTabCode1() {
        return TAB_CODE_1;
    }

    /** Scene and item type under which a travel note's recommended notes report their opening. */
    @NotNull
    public static String travelsScene = "travels_detail";
    /**
     * Read together with travelsScene as static fields, since the class defines no getter for
     * either.
     */
    @NotNull
    public static String travelsType = "travel";

    // Event codes of the home part's pages and blocks
    /** Views of a scenic area's detail page. */
    @NotNull
    public static String SCENIC_DETAIL = "scenic_detail";

    /** Clicks in the home feed's "nearby hot" block. */
    @NotNull
    public static final EventCode NEARBY_HOT = new EventCode("nearby_hot");

    /**
     * Returns SCENIC_DETAIL's current value, which is "scenic_detail" unless the field is
     * reassigned.
     */
    @NotNull
    public final String getScenicDetail() {
        return SCENIC_DETAIL;
    }

    /** Module and action under which an event's detail page reports its views and clicks. */
    @NotNull
    public final String getActivityModule() {
        // Returns a literal, so unlike the field-backed getters its value cannot change at
        // runtime.
        return "activity";
    }

    @NotNull
    public final String getActivityAction() {
        // Also a fixed literal, paired with getActivityModule.
        return "activity_detail";
    }

    // codes of the live pages ("guess you like" lives, a live's detail) and the nearby detail pages
    @NotNull
    public static String PAGE_TYPE = "live";
    @NotNull
    public static String MODULE_TYPE = "guess_like";
    @NotNull
    public static String TRACKING_CODE = "live_detail";
    @NotNull
    public static String REPAST_DETAIL_EVENT = "repast_detail";
    @NotNull
    public static String HOTEL_DETAIL_EVENT = "hotel_detail";

    /**
     * These five getters each return the current value of the field named in them, so a
     * reassignment shows up here.
     */
    @NotNull
    public final String getPageType() {
        return PAGE_TYPE;
    }

    @NotNull
    public final String getModuleType() {
        return MODULE_TYPE;
    }

    @NotNull
    public final String getTrackingCode() {
        return TRACKING_CODE;
    }

    @NotNull
    public final String getRepastDetailEvent() {
        return REPAST_DETAIL_EVENT;
    }

    @NotNull
    public final String getHotelDetailEvent() {
        return HOTEL_DETAIL_EVENT;
    }

    /** A tracked block's code. */
    public static final class EventCode {
        /**
         * Set once in the constructor and never changed, so an EventCode keeps its code for its
         * whole lifetime.
         */
        @NotNull
        private final String code;

        public EventCode(@NotNull String code) {
            // @NotNull is not checked here, so a null argument is stored and later returned by
            // getCode.
            this.code = code;
        }

        @NotNull
        public String getCode() {
            return code;
        }
    }
}
