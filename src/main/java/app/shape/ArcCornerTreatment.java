package app.shape;

import app.treatments.EdgeTreatment;

/** A corner treatment that cuts across the corner with a straight line. */
public final class ArcCornerTreatment extends EdgeTreatment {

  @Override
  public void addCornerArc(FunctionReferenceAdapter shapePath, float angle, float interpolation) {
    // The cut length is interpolation * angle on both axes.
    shapePath.start(interpolation * angle, 180, 90);
    // sin(90°) is 1 and sin(0°) is 0, so the line ends at (interpolation * angle, 0); for
    // interpolation 0.5 and angle 8 that is (4, 0).
    double offsetX = (Math.sin(Math.toRadians(90)) * interpolation * angle);
    double offsetY = (Math.sin(Math.toRadians(0)) * interpolation * angle);
    shapePath.lineTo((float) offsetX, (float) offsetY);
  }
}
