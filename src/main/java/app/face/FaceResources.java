/*
 * Republishes the integer ids of the faceui.R resource classes, with one nested holder per
 * resource kind that copies each faceui.R field into a public static int of the same name. Nothing
 * here loads a resource: callers pass these ids to Resources, Theme, LayoutInflater or
 * findViewById to get the actual object. Each holder is its own class, so its fields are read from
 * faceui.R when that holder is first used, not when FaceResources is. The fields are neither final
 * nor constant expressions, so the compiler does not inline them, they cannot be switch case
 * labels, and an assignment to one changes what every later reader sees.
 */
package app.face;

/*
  Resource ids of the face verification UI, forwarded from the library's R class.
 */
public final class FaceResources {

    /**
     * Animator resource ids from faceui.R.animator. AnimatorInflater.loadAnimator with one of
     * these ids yields the Animator itself. The names give fade-in, fade-out and stay variants for
     * the background and the text, but the order they run in is set by the code that loads them.
     */
    public static final class Animators {
        public static int wbcf_bg_fadein_animator = faceui.R.animator.wbcf_bg_fadein_animator;
        public static int wbcf_bg_fadeout_animator = faceui.R.animator.wbcf_bg_fadeout_animator;
        public static int wbcf_big_text_fadein_animator = faceui.R.animator.wbcf_big_text_fadein_animator;
        public static int wbcf_big_text_fadeout_animator = faceui.R.animator.wbcf_big_text_fadeout_animator;
        public static int wbcf_big_text_stay_animator = faceui.R.animator.wbcf_big_text_stay_animator;
        public static int wbcf_small_text_fadein_animator = faceui.R.animator.wbcf_small_text_fadein_animator;
        public static int wbcf_small_text_fadeout_animator = faceui.R.animator.wbcf_small_text_fadeout_animator;
    }

    /**
     * Attribute ids from faceui.R.attr. An attr id is not a color or value: it names a slot that
     * the active theme fills, so it must be resolved through Theme.resolveAttribute or
     * obtainStyledAttributes. The same id can therefore yield a different value under each theme
     * style listed in Styles.
     */
    public static final class ColorAttrs {
        public static int wbcfFaceResultBgColor = faceui.R.attr.wbcfFaceResultBgColor;
        public static int wbcfFaceVerifyBgColor = faceui.R.attr.wbcfFaceVerifyBgColor;
        public static int wbcfLightTipsColor = faceui.R.attr.wbcfLightTipsColor;
        public static int wbcfReasonTextColor = faceui.R.attr.wbcfReasonTextColor;
        public static int wbcfResultBtnBg = faceui.R.attr.wbcfResultBtnBg;
        public static int wbcfResultQuitBtnTextColor = faceui.R.attr.wbcfResultQuitBtnTextColor;
        public static int wbcfSdkBaseBlue = faceui.R.attr.wbcfSdkBaseBlue;
        public static int wbcfShelterColor = faceui.R.attr.wbcfShelterColor;
        public static int wbcfSmallNumColor = faceui.R.attr.wbcfSmallNumColor;
        public static int wbcfTitleBarBg = faceui.R.attr.wbcfTitleBarBg;
        public static int wbcfUploadTextColor = faceui.R.attr.wbcfUploadTextColor;
        /**
         * This entry and the five after it share their names with the WbcfTitleBarAttr_ index
         * fields in TitleBarAttr; these are the attr ids themselves, while those are positions
         * within the styleable array.
         */
        public static int wbcf_bar_title = faceui.R.attr.wbcf_bar_title;
        public static int wbcf_left_image = faceui.R.attr.wbcf_left_image;
        public static int wbcf_left_image_visible = faceui.R.attr.wbcf_left_image_visible;
        public static int wbcf_left_text = faceui.R.attr.wbcf_left_text;
        public static int wbcf_right_image_visible = faceui.R.attr.wbcf_right_image_visible;
        public static int wbcf_right_text = faceui.R.attr.wbcf_right_text;
    }

    /**
     * Color resource ids from faceui.R.color. The int is an id, not an ARGB value, so it must go
     * through ContextCompat.getColor or Resources.getColor before it reaches a method such as
     * setTextColor(int) that expects a color; passed directly, the id's bits would be drawn as the
     * color.
     */
    public static final class Colors {
        public static int wbcf_black_text = faceui.R.color.wbcf_black_text;
        public static int wbcf_button_color_press = faceui.R.color.wbcf_button_color_press;
        public static int wbcf_custom_auth_back_tint = faceui.R.color.wbcf_custom_auth_back_tint;
        public static int wbcf_custom_auth_title_bar = faceui.R.color.wbcf_custom_auth_title_bar;
        public static int wbcf_custom_verify_bg = faceui.R.color.wbcf_custom_verify_bg;
        public static int wbcf_gray_gap = faceui.R.color.wbcf_gray_gap;
        public static int wbcf_grey_bg = faceui.R.color.wbcf_grey_bg;
        public static int wbcf_grey_text = faceui.R.color.wbcf_grey_text;
        public static int wbcf_guide_text = faceui.R.color.wbcf_guide_text;
        public static int wbcf_light_tint_color = faceui.R.color.wbcf_light_tint_color;
        public static int wbcf_light_tips_white = faceui.R.color.wbcf_light_tips_white;
        public static int wbcf_line_color = faceui.R.color.wbcf_line_color;
        public static int wbcf_loading_dot = faceui.R.color.wbcf_loading_dot;
        public static int wbcf_red = faceui.R.color.wbcf_red;
        public static int wbcf_result_text = faceui.R.color.wbcf_result_text;
        public static int wbcf_sdk_base_blue = faceui.R.color.wbcf_sdk_base_blue;
        public static int wbcf_sdk_base_blue_white = faceui.R.color.wbcf_sdk_base_blue_white;
        public static int wbcf_sdk_guide_bg = faceui.R.color.wbcf_sdk_guide_bg;
        public static int wbcf_sdk_verify_bg = faceui.R.color.wbcf_sdk_verify_bg;
        public static int wbcf_tips_color_white = faceui.R.color.wbcf_tips_color_white;
        public static int wbcf_title_bar_bg = faceui.R.color.wbcf_title_bar_bg;
        public static int wbcf_translucent_background = faceui.R.color.wbcf_translucent_background;
        public static int wbcf_upload_bg = faceui.R.color.wbcf_upload_bg;
        public static int wbcf_white = faceui.R.color.wbcf_white;
    }

    /**
     * Dimension resource ids from faceui.R.dimen. Resources.getDimension returns the size in
     * pixels as a float for the current display density, and getDimensionPixelSize rounds it to a
     * whole pixel count, so the id alone carries no size.
     */
    public static final class Dimens {
        public static int wbcf_dot_margin = faceui.R.dimen.wbcf_dot_margin;
        public static int wbcf_dot_size = faceui.R.dimen.wbcf_dot_size;
        public static int wbcf_lips_word_size = faceui.R.dimen.wbcf_lips_word_size;
        public static int wbcf_size1 = faceui.R.dimen.wbcf_size1;
        public static int wbcf_size2 = faceui.R.dimen.wbcf_size2;
    }

    /**
     * Drawable ids from faceui.R.drawable, loaded with setBackgroundResource or
     * ContextCompat.getDrawable. Each pressed, cancel and white variant is its own id, so the
     * caller picks the one to apply.
     */
    public static final class Backgrounds {
        public static int wbcf_arc_progress_bg = faceui.R.drawable.wbcf_arc_progress_bg;
        public static int wbcf_button_bg = faceui.R.drawable.wbcf_button_bg;
        public static int wbcf_button_bg_cancle = faceui.R.drawable.wbcf_button_bg_cancle;
        public static int wbcf_button_bg_cancle_white = faceui.R.drawable.wbcf_button_bg_cancle_white;
        public static int wbcf_dot_bg = faceui.R.drawable.wbcf_dot_bg;
        public static int wbcf_face_words_bg = faceui.R.drawable.wbcf_face_words_bg;
        public static int wbcf_reading_num_gif = faceui.R.drawable.wbcf_reading_num_gif;
        public static int wbcf_round_corner_bg = faceui.R.drawable.wbcf_round_corner_bg;
        public static int wbcf_round_corner_bg_cancel = faceui.R.drawable.wbcf_round_corner_bg_cancel;
        public static int wbcf_round_corner_bg_cancel_white = faceui.R.drawable.wbcf_round_corner_bg_cancel_white;
        public static int wbcf_round_corner_bg_press = faceui.R.drawable.wbcf_round_corner_bg_press;
    }

    /**
     * View ids from faceui.R.id for findViewById. findViewById returns null when the id is not in
     * the inflated hierarchy, so an id is only useful against a view tree built from a layout that
     * declares it. Four sets come numbered 0 to 3 (avd_dotV, avd_faceStar, avd_faceWord and
     * wbcf_avd_num_rl). Because these are separate fields and not an array, selecting one by a
     * runtime index needs a mapping the caller builds.
     */
    public static final class Ids {
        public static int avd_background_main = faceui.R.id.avd_background_main;
        public static int avd_dotV0 = faceui.R.id.avd_dotV0;
        public static int avd_dotV1 = faceui.R.id.avd_dotV1;
        public static int avd_dotV2 = faceui.R.id.avd_dotV2;
        public static int avd_dotV3 = faceui.R.id.avd_dotV3;
        public static int avd_faceStar0 = faceui.R.id.avd_faceStar0;
        public static int avd_faceStar1 = faceui.R.id.avd_faceStar1;
        public static int avd_faceStar2 = faceui.R.id.avd_faceStar2;
        public static int avd_faceStar3 = faceui.R.id.avd_faceStar3;
        public static int avd_faceWord0 = faceui.R.id.avd_faceWord0;
        public static int avd_faceWord1 = faceui.R.id.avd_faceWord1;
        public static int avd_faceWord2 = faceui.R.id.avd_faceWord2;
        public static int avd_faceWord3 = faceui.R.id.avd_faceWord3;
        public static int avd_face_command = faceui.R.id.avd_face_command;
        public static int avd_loadingLogoIv = faceui.R.id.avd_loadingLogoIv;
        public static int avd_previewLayout = faceui.R.id.avd_previewLayout;
        public static int avd_reading_gif = faceui.R.id.avd_reading_gif;
        public static int avd_ready_text = faceui.R.id.avd_ready_text;
        public static int avd_ready_text_changed = faceui.R.id.avd_ready_text_changed;
        public static int avd_tipHeight = faceui.R.id.avd_tipHeight;
        public static int avd_unReadWord = faceui.R.id.avd_unReadWord;
        public static int complete_button = faceui.R.id.complete_button;
        public static int exit_button = faceui.R.id.exit_button;
        public static int fail_info = faceui.R.id.fail_info;
        public static int ivReadingWord = faceui.R.id.ivReadingWord;
        public static int luxTv = faceui.R.id.luxTv;
        public static int mid_face_command = faceui.R.id.mid_face_command;
        public static int mid_previewLayout = faceui.R.id.mid_previewLayout;
        public static int mid_tipHeight = faceui.R.id.mid_tipHeight;
        public static int percentTv = faceui.R.id.percentTv;
        public static int pyrTv = faceui.R.id.pyrTv;
        public static int reason = faceui.R.id.reason;
        public static int reason2 = faceui.R.id.reason2;
        public static int reason3 = faceui.R.id.reason3;
        public static int reasonLl = faceui.R.id.reasonLl;
        public static int retry_button = faceui.R.id.retry_button;
        public static int tip_type = faceui.R.id.tip_type;
        public static int title_bar_rl = faceui.R.id.title_bar_rl;
        public static int verify_result_fail = faceui.R.id.verify_result_fail;
        public static int verify_result_sucess = faceui.R.id.verify_result_sucess;
        public static int wbcf_avd_back_iv = faceui.R.id.wbcf_avd_back_iv;
        public static int wbcf_avd_num_rl0 = faceui.R.id.wbcf_avd_num_rl0;
        public static int wbcf_avd_num_rl1 = faceui.R.id.wbcf_avd_num_rl1;
        public static int wbcf_avd_num_rl2 = faceui.R.id.wbcf_avd_num_rl2;
        public static int wbcf_avd_num_rl3 = faceui.R.id.wbcf_avd_num_rl3;
        public static int wbcf_back_iv = faceui.R.id.wbcf_back_iv;
        public static int wbcf_back_rl = faceui.R.id.wbcf_back_rl;
        /**
         * Same name as ColorAttrs.wbcf_bar_title, but this is a view id from R.id and that one an
         * attribute id from R.attr; the two values are unrelated and cannot stand in for each
         * other. The same holds for wbcf_left_image, wbcf_left_text and wbcf_right_text below.
         */
        public static int wbcf_bar_title = faceui.R.id.wbcf_bar_title;
        public static int wbcf_bottom_tip = faceui.R.id.wbcf_bottom_tip;
        public static int wbcf_button_no = faceui.R.id.wbcf_button_no;
        public static int wbcf_button_yes = faceui.R.id.wbcf_button_yes;
        public static int wbcf_change_cam_facing = faceui.R.id.wbcf_change_cam_facing;
        public static int wbcf_command_height = faceui.R.id.wbcf_command_height;
        public static int wbcf_contain = faceui.R.id.wbcf_contain;
        public static int wbcf_dialog_tip = faceui.R.id.wbcf_dialog_tip;
        public static int wbcf_dialog_title = faceui.R.id.wbcf_dialog_title;
        public static int wbcf_fragment_container = faceui.R.id.wbcf_fragment_container;
        public static int wbcf_left_button = faceui.R.id.wbcf_left_button;
        public static int wbcf_left_image = faceui.R.id.wbcf_left_image;
        public static int wbcf_left_text = faceui.R.id.wbcf_left_text;
        public static int wbcf_light_height = faceui.R.id.wbcf_light_height;
        public static int wbcf_light_icon = faceui.R.id.wbcf_light_icon;
        public static int wbcf_light_tip = faceui.R.id.wbcf_light_tip;
        public static int wbcf_live_back = faceui.R.id.wbcf_live_back;
        public static int wbcf_live_preview_layout = faceui.R.id.wbcf_live_preview_layout;
        public static int wbcf_live_preview_mask = faceui.R.id.wbcf_live_preview_mask;
        public static int wbcf_live_tip_tv = faceui.R.id.wbcf_live_tip_tv;
        public static int wbcf_protocal_title_bar = faceui.R.id.wbcf_protocal_title_bar;
        public static int wbcf_protocol_back = faceui.R.id.wbcf_protocol_back;
        public static int wbcf_protocol_left_button = faceui.R.id.wbcf_protocol_left_button;
        public static int wbcf_protocol_webview = faceui.R.id.wbcf_protocol_webview;
        public static int wbcf_right_button = faceui.R.id.wbcf_right_button;
        public static int wbcf_right_image = faceui.R.id.wbcf_right_image;
        public static int wbcf_right_text = faceui.R.id.wbcf_right_text;
        public static int wbcf_root_view = faceui.R.id.wbcf_root_view;
        public static int wbcf_statusbar_view = faceui.R.id.wbcf_statusbar_view;
        public static int wbcf_title_bar = faceui.R.id.wbcf_title_bar;
        public static int wbcf_translucent_view = faceui.R.id.wbcf_translucent_view;
    }

    /**
     * Integer resource ids from faceui.R.integer. Reading a field gives the id, not the number:
     * Resources.getInteger(Integers.wbcf_fade_duration) is what returns the value stored in the
     * resource.
     */
    public static final class Integers {
        public static int wbcf_fade_duration = faceui.R.integer.wbcf_fade_duration;
        public static int wbcf_stay_duration = faceui.R.integer.wbcf_stay_duration;
    }

    /**
     * Layout resource ids from faceui.R.layout, passed to LayoutInflater.inflate or
     * setContentView. The view ids in Ids can be found only after the layout that declares them
     * has been inflated.
     */
    public static final class Layouts {
        public static int wbcf_base_fragment_layout = faceui.R.layout.wbcf_base_fragment_layout;
        public static int wbcf_dialog_layout = faceui.R.layout.wbcf_dialog_layout;
        public static int wbcf_dlg_logo_progress = faceui.R.layout.wbcf_dlg_logo_progress;
        public static int wbcf_face_protocol_layout = faceui.R.layout.wbcf_face_protocol_layout;
        public static int wbcf_face_read_layout = faceui.R.layout.wbcf_face_read_layout;
        public static int wbcf_face_record_layout = faceui.R.layout.wbcf_face_record_layout;
        public static int wbcf_face_verify_layout = faceui.R.layout.wbcf_face_verify_layout;
        public static int wbcf_fragment_face_live = faceui.R.layout.wbcf_fragment_face_live;
        public static int wbcf_title_bar_layout = faceui.R.layout.wbcf_title_bar_layout;
        public static int wbcf_verify_result_layout = faceui.R.layout.wbcf_verify_result_layout;
    }

    /**
     * Image ids from faceui.R.mipmap, loaded through the same Drawable APIs as the ids in
     * Backgrounds. wbcf_reading_num_0000 to wbcf_reading_num_0008 are nine separate fields, so
     * stepping through them in order needs an explicit list of all nine.
     */
    public static final class Images {
        public static int wbcf_back = faceui.R.mipmap.wbcf_back;
        public static int wbcf_change_camera_facing = faceui.R.mipmap.wbcf_change_camera_facing;
        public static int wbcf_dot = faceui.R.mipmap.wbcf_dot;
        public static int wbcf_face_logo_loading = faceui.R.mipmap.wbcf_face_logo_loading;
        public static int wbcf_light_icon = faceui.R.mipmap.wbcf_light_icon;
        public static int wbcf_reading_num_0000 = faceui.R.mipmap.wbcf_reading_num_0000;
        public static int wbcf_reading_num_0001 = faceui.R.mipmap.wbcf_reading_num_0001;
        public static int wbcf_reading_num_0002 = faceui.R.mipmap.wbcf_reading_num_0002;
        public static int wbcf_reading_num_0003 = faceui.R.mipmap.wbcf_reading_num_0003;
        public static int wbcf_reading_num_0004 = faceui.R.mipmap.wbcf_reading_num_0004;
        public static int wbcf_reading_num_0005 = faceui.R.mipmap.wbcf_reading_num_0005;
        public static int wbcf_reading_num_0006 = faceui.R.mipmap.wbcf_reading_num_0006;
        public static int wbcf_reading_num_0007 = faceui.R.mipmap.wbcf_reading_num_0007;
        public static int wbcf_reading_num_0008 = faceui.R.mipmap.wbcf_reading_num_0008;
        public static int wbcf_ready_read = faceui.R.mipmap.wbcf_ready_read;
        public static int wbcf_ready_read_changed = faceui.R.mipmap.wbcf_ready_read_changed;
        public static int wbcf_verify_fail = faceui.R.mipmap.wbcf_verify_fail;
        public static int wbcf_verify_success = faceui.R.mipmap.wbcf_verify_success;
    }

    /**
     * Raw resource ids from faceui.R.raw, whatever the holder's name suggests. Raw resources keep
     * their bytes as stored and are read with Resources.openRawResource, which returns an
     * InputStream that the caller must close; nothing here reads or decodes them.
     */
    public static final class ExtraStrings {
        public static int idap_rsa_public_key = faceui.R.raw.idap_rsa_public_key;
        public static int wbcf_blinking = faceui.R.raw.wbcf_blinking;
        public static int wbcf_good = faceui.R.raw.wbcf_good;
        public static int wbcf_keep_face_in = faceui.R.raw.wbcf_keep_face_in;
        public static int wbcf_open_mouth = faceui.R.raw.wbcf_open_mouth;
        public static int wbcf_read_loudly = faceui.R.raw.wbcf_read_loudly;
        public static int wbcf_shake_head = faceui.R.raw.wbcf_shake_head;
    }

    /**
     * String resource ids from faceui.R.string, resolved with Context.getString or passed to
     * setText(int). The text for the device locale is chosen at lookup time, so one id serves
     * every language.
     */
    public static final class Strings {
        public static int app_name = faceui.R.string.app_name;
        public static int wbcf_blink = faceui.R.string.wbcf_blink;
        public static int wbcf_cancle = faceui.R.string.wbcf_cancle;
        public static int wbcf_complete_verify = faceui.R.string.wbcf_complete_verify;
        public static int wbcf_error_msg = faceui.R.string.wbcf_error_msg;
        public static int wbcf_face_check_ok = faceui.R.string.wbcf_face_check_ok;
        public static int wbcf_go_set = faceui.R.string.wbcf_go_set;
        public static int wbcf_high_light = faceui.R.string.wbcf_high_light;
        public static int wbcf_in_verify = faceui.R.string.wbcf_in_verify;
        /**
         * Shares its name with ExtraStrings.wbcf_keep_face_in, which comes from R.raw; this one is
         * a string id, and the two are distinct resources with unrelated id values.
         * wbcf_open_mouth and wbcf_shake_head below pair up with raw entries in the same way.
         */
        public static int wbcf_keep_face_in = faceui.R.string.wbcf_keep_face_in;
        public static int wbcf_light_faraway = faceui.R.string.wbcf_light_faraway;
        public static int wbcf_light_get_pic_failed = faceui.R.string.wbcf_light_get_pic_failed;
        public static int wbcf_light_keep_face_in = faceui.R.string.wbcf_light_keep_face_in;
        public static int wbcf_light_near = faceui.R.string.wbcf_light_near;
        public static int wbcf_light_no_face = faceui.R.string.wbcf_light_no_face;
        public static int wbcf_lips_fail = faceui.R.string.wbcf_lips_fail;
        public static int wbcf_low_light = faceui.R.string.wbcf_low_light;
        public static int wbcf_low_light_tips = faceui.R.string.wbcf_low_light_tips;
        public static int wbcf_network_error = faceui.R.string.wbcf_network_error;
        public static int wbcf_network_fail = faceui.R.string.wbcf_network_fail;
        public static int wbcf_no_close_eyes = faceui.R.string.wbcf_no_close_eyes;
        public static int wbcf_no_eyes = faceui.R.string.wbcf_no_eyes;
        public static int wbcf_no_face = faceui.R.string.wbcf_no_face;
        public static int wbcf_no_head_askew = faceui.R.string.wbcf_no_head_askew;
        public static int wbcf_no_head_down = faceui.R.string.wbcf_no_head_down;
        public static int wbcf_no_head_side = faceui.R.string.wbcf_no_head_side;
        public static int wbcf_no_head_up = faceui.R.string.wbcf_no_head_up;
        public static int wbcf_no_mouth = faceui.R.string.wbcf_no_mouth;
        public static int wbcf_no_nose = faceui.R.string.wbcf_no_nose;
        public static int wbcf_no_try = faceui.R.string.wbcf_no_try;
        public static int wbcf_open_camera_permission = faceui.R.string.wbcf_open_camera_permission;
        public static int wbcf_open_mouth = faceui.R.string.wbcf_open_mouth;
        public static int wbcf_out_box = faceui.R.string.wbcf_out_box;
        public static int wbcf_quit_verify = faceui.R.string.wbcf_quit_verify;
        public static int wbcf_read_num = faceui.R.string.wbcf_read_num;
        public static int wbcf_request_fail = faceui.R.string.wbcf_request_fail;
        public static int wbcf_shake_head = faceui.R.string.wbcf_shake_head;
        public static int wbcf_sure = faceui.R.string.wbcf_sure;
        public static int wbcf_tips = faceui.R.string.wbcf_tips;
        public static int wbcf_tips_open_permission = faceui.R.string.wbcf_tips_open_permission;
        public static int wbcf_try_again = faceui.R.string.wbcf_try_again;
        public static int wbcf_verify = faceui.R.string.wbcf_verify;
        public static int wbcf_verify_error = faceui.R.string.wbcf_verify_error;
        public static int wbcf_verify_failed = faceui.R.string.wbcf_verify_failed;
        public static int wbcf_verify_success = faceui.R.string.wbcf_verify_success;
        public static int wbcf_verify_tips_noface = faceui.R.string.wbcf_verify_tips_noface;
        public static int wbcf_video_record_failed = faceui.R.string.wbcf_video_record_failed;
        public static int wbcf_volumn_low = faceui.R.string.wbcf_volumn_low;
    }

    /**
     * Style ids from faceui.R.style. A theme style takes effect through Context.setTheme before
     * views are inflated, or through a ContextThemeWrapper, and it decides what the attr ids in
     * ColorAttrs resolve to; views inflated earlier keep the values they were created with.
     */
    public static final class Styles {
        public static int WbcfAlertButton = faceui.R.style.WbcfAlertButton;
        public static int wbcfFaceProtocolThemeBlack = faceui.R.style.wbcfFaceProtocolThemeBlack;
        public static int wbcfFaceProtocolThemeCustom = faceui.R.style.wbcfFaceProtocolThemeCustom;
        public static int wbcfFaceProtocolThemeWhite = faceui.R.style.wbcfFaceProtocolThemeWhite;
        public static int wbcfFaceThemeBlack = faceui.R.style.wbcfFaceThemeBlack;
        public static int wbcfFaceThemeCustom = faceui.R.style.wbcfFaceThemeCustom;
        public static int wbcfFaceThemeWhite = faceui.R.style.wbcfFaceThemeWhite;
        public static int wbcf_white_text_16sp_style = faceui.R.style.wbcf_white_text_16sp_style;
    }

    /**
     * The styleable set for the title bar: an array of attr ids plus index constants into it, used
     * together to read attribute values back from a TypedArray.
     */
    public static final class TitleBarAttr {
        /**
         * Refers to the same array object as faceui.R.styleable.WbcfTitleBarAttr, not a copy, so a
         * change to an element is seen through both. Passing it to obtainStyledAttributes returns
         * a TypedArray whose positions line up with this array, and that TypedArray is to be
         * recycled once read.
         */
        public static int[] WbcfTitleBarAttr = faceui.R.styleable.WbcfTitleBarAttr;
        /**
         * Each index field is a position within WbcfTitleBarAttr, not an attr id:
         * typedArray.getString(WbcfTitleBarAttr_wbcf_bar_title) reads the value at that position,
         * while WbcfTitleBarAttr[WbcfTitleBarAttr_wbcf_bar_title] is the attr id that
         * ColorAttrs.wbcf_bar_title also holds.
         */
        public static int WbcfTitleBarAttr_wbcf_bar_title = faceui.R.styleable.WbcfTitleBarAttr_wbcf_bar_title;
        public static int WbcfTitleBarAttr_wbcf_left_image = faceui.R.styleable.WbcfTitleBarAttr_wbcf_left_image;
        public static int WbcfTitleBarAttr_wbcf_left_image_visible = faceui.R.styleable.WbcfTitleBarAttr_wbcf_left_image_visible;
        public static int WbcfTitleBarAttr_wbcf_left_text = faceui.R.styleable.WbcfTitleBarAttr_wbcf_left_text;
        public static int WbcfTitleBarAttr_wbcf_right_image_visible = faceui.R.styleable.WbcfTitleBarAttr_wbcf_right_image_visible;
        public static int WbcfTitleBarAttr_wbcf_right_text = faceui.R.styleable.WbcfTitleBarAttr_wbcf_right_text;
    }
}
