/*
 * Defines the auto-play modes that PlayerUtils stores (0 off, 1 Wi-Fi, 2 GPRS). It also holds the
 * MMKV store ID and the keys for the player settings, the GPRS date and the per-URL positions.
 */
package app.player2;

public class PlayerConstants {
    public static final int PLAY_TYPE_OFF = 0;
    public static final int PLAY_TYPE_WIFI = PLAY_TYPE_OFF + 1;
    public static final int PLAY_TYPE_GPRS = PLAY_TYPE_OFF + 2;

    public @interface AutoPlayType {}

    public static final String MMKV_ID = "video_mmkv";
    public static final String KEY_AUTO_PLAY_TYPE = "key_video_auto_play_type";
    public static final String KEY_GPRS_DATE = "key_gprs_date";
    public static final String POSITION_KEY_PREFIX = "key_position_";
    public static final String KEY_VOLUME = "key_volume";
}
