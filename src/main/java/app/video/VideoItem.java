package app.video;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

/**
 * 视频item要实现的接口
 */
public interface VideoItem extends Serializable {

    /**
     * 视频地址
     *
     * @return url
     */
    @Nullable
    String getVUrl();

    /**
     * 视频名称
     *
     * @return name
     */
    @Nullable
    String getVName();

    /**
     * 视频封面
     *
     * @return url
     */
    @Nullable
    String getImage();
}
