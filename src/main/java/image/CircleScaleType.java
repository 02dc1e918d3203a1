package image;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/** Draws a picture cropped to a circle (icons, avatars): Glide's centre crop to a circle. */
public class CircleScaleType extends CircleCrop {
}
