/*
 * Sample texts for height measurement: ten capital H characters, and two such lines joined by a
 * newline.
 */
package textmeasure;

import kotlin.text.StringsKt;

public abstract class MeasureSamples {
    public static final String singleLineSample = StringsKt.repeat("H", 10);

    public static final String multiLineSample = singleLineSample + "\n" + singleLineSample;

}
