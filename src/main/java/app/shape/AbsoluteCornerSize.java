/*
 * Corner size that returns one fixed value whatever the bounds. Equality and hashing depend on
 * that value alone.
 */
package app.shape;

import android.graphics.RectF;

import java.util.Arrays;

/** CornerSize implementation that specifies its size in pixels. */
public final class AbsoluteCornerSize implements CornerSize {
  public final float size;

  public AbsoluteCornerSize(float size) {
    this.size = size;
  }

  @Override
  public float getCornerSize(RectF bounds) {
    return size;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AbsoluteCornerSize)) {
      return false;
    }
    AbsoluteCornerSize that = (AbsoluteCornerSize) o;
    return size == that.size;
  }

  @Override
  public int hashCode() {
    // Boxes size into a one-element array, so the result is 31 + Float.hashCode(size).
    return Arrays.hashCode(new Object[] {size});
  }
}
