package app.shape;

import android.graphics.RectF;

/** Interface for a corner size measurement. */
public interface CornerSize {

  /** Gets the absolute corner size in pixels. */
  float getCornerSize(RectF bounds);
}
