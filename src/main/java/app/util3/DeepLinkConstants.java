package app.util3;

/**
 * The host text, with spellings such as challengeHome, cyclingAarea and ixvoTia, is what a link
 * carries, so editing a host here stops it matching links made with the old text.
 */
public class DeepLinkConstants {
    /**
     * deep link scheme
     */
    public static final String HTTP_SCHEME = "http";

    /**
     * deep link scheme
     */
    public static final String SCHEME = "greenway";
    /**
     *路线详情
     */
    public static final String ROUTE_DETAIL_URI = SCHEME + "://route_detail";
    /**
     * A bare key with no scheme, used to read a value such as path=... from the query of one of
     * these URIs.
     */
    public static final String PATH_PARAM = "path";
    /**
     *推荐列表
     */
    public static final String HOT_RECOMMEND_URI = SCHEME + "://hot_recommend";
    /**
     *风景详情
     */
    public static final String SCENERY_DETAIL_URI = SCHEME + "://scenery_detail";
    /**
     *H5页面
     */
    public static final String H5_URI = SCHEME + "://h5";
    /**
     *首页
     */
    public static final String START_URI = SCHEME + "://start";
    /**
     *领花
     */
    public static final String FLOWER_URI = SCHEME + "://flower";
    /**
     *攻略列表
     */
    public static final String GUIDE_LINES_URI = SCHEME + "://guide_lines";
    /**
     *攻略分类
     */
    public static final String GUIDE_CATEGORY_PARAM = "guide_categroy";
    /**
     *路线ID
     */
    public static final String LINE_ID_PARAM = "line_id";
    /**
     *景点ID
     */
    public static final String SCENIC_ID_PARAM = "scenic_id";

    /**
     * 城市ID
     */
    public static final String CITY_ID_PARAM = "city_id";
    /**
     *实名认证
     */
    public static final String CERTIFICATION_URI = SCHEME + "://certification";
    /**
     *扫一扫
     */
    public static final String SCAN_URI = SCHEME + "://scan";
    /**
     *待办事项
     */
    public static final String TODO_URI = SCHEME + "://todo";
    /**
     *出发ID
     */
    public static final String DEPARTURE_ID_PARAM = "departure_id";
    /**
     *到达ID
     */
    public static final String ARRIVAL_ID_PARAM = "arrival_id";
    /**
     *挑战家首页
     */
    public static final String CHALLENGE_HOME_URI = SCHEME + "://challengeHome";
    /**
     * 踏途列表
     */
    public static final String TRAVELS_HOME_URI = SCHEME + "://travels_home";
    /**
     * 踏途详情
     */
    public static final String TRAVELS_DETAIL_URI = SCHEME + "://travels_detail";
    /**
     * 我的帮助
     */
    public static final String MY_HELP_URI = SCHEME + "://my_help";
    /**
     * 小视频列表
     */
    public static final String SHORT_HOME_URI = SCHEME + "://short_home";
    /**
     * 小视频
     */
    public static final String SHORT_VIDEO_URI = SCHEME + "://short_video";
    /**
     * POI
     */
    public static final String POI_ID_PARAM = "poi_id";
    /**
     * 停车
     */
    public static final String PARKING_URI = SCHEME + "://parking";
    /**
     * 厕所
     */
    public static final String FIND_WC_URI = SCHEME + "://ixvoTia";
    /**
     * 直播详情
     */
    public static final String LIVE_DETAIL_URI = SCHEME + "://live_detail";
    /**
     * 直播首页
     */
    public static final String LIVE_HOME_URI = SCHEME + "://live_home";
    /**
     * 附近
     */
    public static final String NEARBY_HOME_URI = SCHEME + "://nearby_home";
    /**
     * 附近详情
     */
    public static final String NEARBY_DETAIL_URI = SCHEME + "://nearby_detail";
    /**
     * 景点列表
     */
    public static final String SCENIC_LIST_URI = SCHEME + "://scenic_list";
    /**
     * 露营首页
     */
    public static final String CAMPING_HOME_URI = SCHEME + "://campingHome";
    /**
     * 景点名称
     */
    public static final String SCENIC_NAME_PARAM = "scenic_name";
    /**
     * 城市名称
     */
    public static final String CITY_NAME_PARAM = "city_name";
    /**
     * 时间
     */
    public static final String TIME_PARAM = "time";
    /**
     * 活动
     */
    public static final String ACTIVITY_EVENT_URI = SCHEME + "://activityEvent";
    /**
     * 我的活动
     */
    public static final String MY_ACTIVITY_EVENT_URI = SCHEME + "://myActivityEvent";
    /**
     * 活动详情
     */
    public static final String ACTIVITY_DETAIL_URI = SCHEME + "://activityDetail";
    /**
     * 单车区域
     */
    public static final String CYCLING_AREA_URI = SCHEME + "://cyclingAarea";
    /**
     * 共享单车
     */
    public static final String SHARE_BIKE_URI = SCHEME + "://shareBike";

    /**
     * id
     */
    public static final String ID_PARAM = "id";
    /**
     * userId
     */
    public static final String USER_ID_PARAM = "userId";
    /**
     * username name
     */
    public static final String USERNAME_PARAM = "username";
    /**
     * 类型
     */
    public static final String TYPE_PARAM = "type";
    /**
     * 经度
     */
    public static final String LNG_PARAM = "lng";
    /**
     * 纬度
     */
    public static final String LAT_PARAM = "lat";

    /**
     * 分页
     */
    public static final String PAGE_PARAM = "page";
    /**
     * 详细地址
     */
    public static final String ADDRESS_PARAM = "address";
    /**
     * 小程序框架
     */
    public static final String MINI_APP_URI = SCHEME + "://mini_app";
    /**
     * 攻略详情
     */
    public static final String RAIDERS_DETAIL_URI = SCHEME + "://raiders_detail";
    /**
     * 卡片详情
     */
    public static final String CARD_DETAIL_URI = SCHEME + "://card_detail";
    /**
     * 景点卡片
     */
    public static final String SCENIC_CARD_URI = SCHEME + "://scenic_card";
    /**
     * 资源类型
     */
    public static final String RES_TYPE_PARAM = "res_type";
    /**
     * 名字
     */
    public static final String NAME_PARAM = "name";
    /**
     * 资源ID
     */
    public static final String RESOURCE_ID_PARAM = "resourceId";
    /**
     * url地址
     */
    public static final String URL_PARAM = "url";

    /**
     * is show webview
     */
    public static final String WEBVIEW_PARAM = "webview";

    /**
     * 活动id
     */
    public static final String ACTIVITY_ID_PARAM = "activityId";
    /**
     * 订单id
     */
    public static final String ORDER_ID_PARAM = "orderId";
    /**
     * 商品id
     */
    public static final String PRODUCT_ID_PARAM = "productId";

    public static final String MALL_PRODUCT_LIST_URI = SCHEME + "://mall_product_list";
    public static final String MALL_PRODUCT_DETAIL_URI = SCHEME + "://mall_product_detail";
    public static final String ORDER_PAY_URI = SCHEME + "://order_pay";
    /**
     * This host is camel case while the other shop hosts use underscores, and links must use it
     * exactly as written.
     */
    public static final String INTEGRATION_SHOP_URI = SCHEME + "://integrationShop";

    /**
     * 活动直播详情页
     */
    public static final String ACTIVITY_LIVE_DETAIL_URI = SCHEME + "://activity_live_detail";
    /**
     * 积分
     */
    public static final String ACTIVITY_INTEGRAL_URI = SCHEME + "://activityIntegral";
    /**
     * 停车详情
     */
    public static final String PARKING_DETAIL_URI = SCHEME + "://parkingDetail";
    /**
     * 停车帮助
     */
    public static final String PARK_HELP_URI = SCHEME + "://parkHelp";
    /**
     * 厕所详情
     */
    public static final String WC_DETAIL_URI = SCHEME + "://wcDetail";
    /**
     *名称
     */
    public static final String NAME_EXTRA = "name";
    /**
     * url地址
     * */
    public static final String URL_EXTRA = "url";
    /**
     * 导航
     * */
    public static final String MAP_NAVI_URI = SCHEME + "://map_navi";
    /**
     * 餐厅详情
     * */
    public static final String RESTAURANT_DETAIL_URI = SCHEME + "://restaurant_detail";
    /**
     * 酒店详情
     * */
    public static final String HOTEL_DETAIL_URI = SCHEME + "://hotel_detail";
    /**
     * 首页导览
     * */
    public static final String HOME_GUIDE_URI = SCHEME + "://home_guide";
    /**
     * 景点导览
     * */
    public static final String SCENIC_GUIDE_URI = SCHEME + "://scenic_guide";
    /**
     * 视频详情
     * */
    public static final String VIDEO_DETAIL_URI = SCHEME + "://video_detail";
    /**
     * 运动详情
     * */
    public static final String SPORT_DETAIL_URI = SCHEME + "://sport_detail";
}
