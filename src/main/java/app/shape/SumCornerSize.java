/*
 * Corner size equal to a wrapped size plus a fixed offset, with the result floored at zero.
 */
package app.shape;

import android.graphics.RectF;

import java.util.Arrays;

/**
 * CornerSize implementation that increases the corner size by a fixed delta from the provided
 * CornerSize.
 */
public final class SumCornerSize implements CornerSize {

  public final CornerSize other;
  public final float offset;

  public SumCornerSize(float offset, CornerSize other) {
    // Flattens nested sums so other is never a SumCornerSize. For example, offset 1 over a sum of
    // 5 on some base becomes offset 6 directly over that base.
    while (other instanceof SumCornerSize) {
      offset += ((SumCornerSize) other).offset;
      other = ((SumCornerSize) other).other;
    }
    this.other = other;
    this.offset = offset;
  }

  @Override
  public float getCornerSize(RectF bounds) {
    // Negative totals clamp to 0: a base of 4 with offset -6 gives 0, not -2.
    return Math.max(0, other.getCornerSize(bounds) + offset);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SumCornerSize)) {
      return false;
    }
    SumCornerSize that = (SumCornerSize) o;
    // Because of the flattening, sums built through different nestings compare equal when their
    // offsets add up to the same float.
    return other.equals(that.other) && offset == that.offset;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {other, offset});
  }
}
