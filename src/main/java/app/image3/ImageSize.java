/*
 * Immutable width and height pair. scale and divide return new instances and leave this one
 * unchanged, and the three-argument constructor swaps the sides for quarter-turn rotations.
 */
package app.image3;

/**
 * image size
 *
 */
public class ImageSize {

    public static final String SEPARATOR = "x";
    public static final int VERSION_CODE = 9;

    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }
  public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        // Nine is only the builder's starting capacity, which fits a result such as 1920x1080.
        // Longer results make the builder grow.
        return new StringBuilder(VERSION_CODE).append(width).append(SEPARATOR).append(height).toString();
    }

    public ImageSize scale(float aScale) {
        // The casts truncate toward zero: 101x75 scaled by 0.5 gives 50x37.
        return new ImageSize((int) (width * aScale), (int) (height * aScale));
    }

    public ImageSize divide(int divider) {
        // This is integer division: 101x75 divided by 2 gives 50x37, and a divider of zero throws
        // ArithmeticException.
        return new ImageSize(width / divider, height / divider);
    }

    /**
     * @param rotation Rotation in degrees; width and height are swapped unless it is a multiple of 180
     */
    public ImageSize(int width, int height, int rotation) {
        // 0 and 180 leave no remainder, so the sides are kept. 90, -90 and 270 leave a remainder,
        // so width and height are swapped.
        if (rotation % 180 == 0) {
            this.width = width;
            this.height = height;
        } else {
            this.width = height;
            this.height = width;
        }
    }
}
