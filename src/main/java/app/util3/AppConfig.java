/*
 * Holds shared constants: numeric type codes, a page size, page paths, app and package
 * identifiers, broadcast actions, intent extra keys, a preference key and two pairs of token and
 * sign keys. getTokenKey and getSignKey choose between the A pair and the B pair on every call.
 * Both call AppUtils.isFeatureEnabled on the context from
 * GreenwayApplication.Companion.getContext(), and true selects A while false selects B. Because
 * both getters check the same flag, a caller that reads both in one step gets a matching pair,
 * unless the flag changes between the two calls.
 */
package app.util3;

import com.norlebex.greenway.system.GreenwayApplication;


public class AppConfig {

    /**
     * 小程序原始id
     */
    public static final String MINI_PROGRAM_ORIGIN_ID = "YOUR_MINI_PROGRAM_ORIGIN_ID";
    /**
     * Plain integer codes 1 to 11 and 20, with no meaning attached in this class, so each caller
     * decides what a code stands for.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SIX = 6;
    public static final int TYPE_SEVEN = 7;
    public static final int TYPE_EIGHT = 8;
    public static final int TYPE_NINE = 9;
    public static final int TYPE_TEN = 10;
    public static final int TYPE_ELEVEN = 11;
    public static final int TYPE_TWENTY = 20;
    /**
     * Items per page, and every caller that pages with this value changes together when it is
     * edited.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Text forms of 1, 2 and 3, for places that compare or send strings rather than ints.
     */
    public static final String OPTION_1 = "1";
    public static final String OPTION_2 = "2";
    public static final String OPTION_3 = "3";

    /**
     * Unlike the two find pages further down, this path has no leading slash.
     */
    public static final String MAP_PAGE_PATH = "pages/index/map";

    public static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_PACKAGE_NAME = "com.tencent.mobileqq";
    public static final String PAY_APP_ID_ALIPAY = "YOUR_ALIPAY_APP_ID";

    /**
     * Action strings must match exactly between sender and receiver, so editing the text on one
     * side stops delivery.
     */
    public static final String WX_PAY_ACTION = "com.norlebex.greenway.WX_PAY";
    public static final String MUSIC_SERVICE_AUDIO_ACTION = "MUSIC_SERVICE_AUDIO";

    /**
     * Both paths start with a slash and share the etcPackages prefix.
     */
    public static final String FIND_PARKING_PAGE_PATH = "/etcPackages/pages/findParking/index";
    public static final String FIND_WC_PAGE_PATH = "/etcPackages/pages/ixvotia/index";

    //prefs
    public static final String PUSH_ENABLE_KEY = "push_enable";

    /**
     * Token key returned by getTokenKey when the feature flag is on; it pairs with KEY_A.
     */
    public  static  final String TOKEN_KEY_A = "TIDAh2tb" ;
    public static final String KEY_A = "YKmQg3d8basJIkNz8X4IyK8gJotitzA7EOztujYL/zUcH4USu/YJnbVjL2bS87ErQ6RHpJCRirmxESb+p3pHbHTSuPgLYDtUvkGcsY0ptWKnNdV0D6NaSfEc72leO49rTaALRlv/JNofAUquOzeJf4YiH73aHM2xmHLYgvlioCysUGoxRrcEIu9AU+nFUrGqAdHpPIViaxYPnu0BlMGZhq2P0x6ilnNb0Zb3N6wdcJmU6c+74oc/cmalriyLdr+xhf8Z0fHiNx4m+RPKzjj+Sqi5ljXncZZ5ChzYesXHIPZ3sdfyKDOMqWOP1ArmdA4InV3Odh9F23+P/5lla1rq9w==";

    /**
     * Token key returned when the flag is off; it pairs with KEY_B.
     */
    public  static final String TOKEN_KEY_B = "IDAXlXkZ" ;
    public static final String KEY_B = "sZ4/wHbh9N9poDtJi/w0otVXz+zyHatVkh4a+Go5Wk6RuKOZRJHPpWK+q6NlyoGTf8VpUT3bqezSREhADouJgackshehdy8LQXCnk9Zwn7ZCf4ri1L5k5pX1mbfhGk/tY0RHL5r1lbQxDUBHQPJdfZqtj6Fnj6VDeU5ohZi5+a6sUGoxRrcEIu9AU+nFUrGqAdHpPIViaxYPnu0BlMGZhq2P0x6ilnNb0Zb3N6wdcJmU6c+74oc/cmalriyLdr+xhf8Z0fHiNx4m+RPKzjj+Sqi5ljXncZZ5ChzYesXHIPZ3sdfyKDOMqWOP1ArmdA4InV3Odh9F23+P/5lla1rq9w==";

    public static final String APP_SECRET = "YOUR_APP_SECRET";

    /**
     * Not cached: the flag is re-read from GreenwayApplication.Companion.getContext() on every call.
     */
    public static String getTokenKey(){
        if(AppUtils.isFeatureEnabled(GreenwayApplication.Companion.getContext())){
            return TOKEN_KEY_A;
        }else {
            return TOKEN_KEY_B;
        }
    }


    /**
     * Uses the same uncached flag check as getTokenKey: KEY_A when AppUtils.isFeatureEnabled
     * returns true, KEY_B otherwise.
     */
    public static String getSignKey(){
        if(AppUtils.isFeatureEnabled(GreenwayApplication.Companion.getContext())){
            return KEY_A;
        }else{
            return KEY_B;
        }
    }

    public static final String MINI_PROGRAM_ID_ALT = "YOUR_MINI_PROGRAM_ID_ALT";

    /**
     * The code that puts an extra and the code that reads it must use the same constant.
     */
    public static final String NOTICE_ID_EXTRA = "NOTICE_ID";
    public static final String SCENIC_DETAIL_ID_EXTRA = "SCENIC_DETAIL_ID";
    public static final String SCENIC_DATA_TYPE_EXTRA = "SCENIC_DATA_TYPE";
    public static final String GUIDE_DETAIL_ID_EXTRA = "GUIDE_DETAIL_ID";
    public static final String TAKE_DETAIL_ID_EXTRA = "TAKE_DETAIL_ID";
    public static final String SPOT_DETAIL_ID_EXTRA = "SPOT_DETAIL_ID";
    public static final String SCENIC_PLAY_TYPE_EXTRA = "SCENIC_PLAY_TYPE";

    /**
     * The key is the literal lowercase text, including driver_currert_item, so a renamed constant
     * behaves the same but an edited string changes the key that readers look for.
     */
    public static final String DRIVER_ART_ID_EXTRA = "driver_art_id";
    public static final String DRIVER_ART_URL_EXTRA = "driver_art_url";
    public static final String DRIVER_CURRENT_ITEM_EXTRA = "driver_currert_item";

    public static final String ROUTE_CLASS_ID_EXTRA = "ROUTE_CLASS_ID";

    /**
     * Receivers only match this exact action text.
     */
    public static final String MERCHANDISE_COMMENT_BROADCAST_ACTION = "com.norlebex.greenway.MERCHANDISE_COMMENT_BROADCAST_ACTION";

}
