/*
 * A plain mutable width and height pair that ScanCamera uses for the chosen preview size.
 */
package com.tencent.qbar;

import androidx.annotation.NonNull;

public class Size {
  public int width;
  public int height;

  public Size() {
  }

  public Size(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public void setSize(int w, int h) {
    width = w;
    height = h;
  }

  /**
   * Truncates toward zero, so 1080.9 becomes 1080.
   */
  public void init(float w, float h) {
    width = (int) w;
    height = (int) h;
  }

  @NonNull
  @Override
  public String toString() {
    return "width:" + width + " ,height:" + height;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof Size)) {
      return false;
    }

    Size other = (Size) obj;
    return width == other.width && height == other.height;
  }

  @Override
  public int hashCode() {
    // Multiplying width by 32713 before adding height makes 3x4 and 4x3 hash differently, while
    // equal sizes still hash equally.
    return (width * 32713 + height);
  }
}
