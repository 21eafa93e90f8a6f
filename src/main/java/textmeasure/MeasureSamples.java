package textmeasure;

import textutil.BlankChecks;

public abstract class MeasureSamples {
    /**
     * One-line sample text; multiLineSample puts it on two lines.
     */
    public static final String singleLineSample = BlankChecks.repeat(10, "H");

    public static final String multiLineSample = singleLineSample + "\n" + singleLineSample;

}
