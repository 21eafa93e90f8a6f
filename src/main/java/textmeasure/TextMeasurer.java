/*
 * Works out height constraints for text shown with at least a given number of lines. It measures a
 * one-line and a two-line sample in the merged style once, caches the one-line height and the
 * extra height per added line, and reuses them on later calls.
 */
package textmeasure;

import com.facebook.appevents.AccessTokenAppIdPair;
import metrics.IndexSelector;

import app.support3.CoroutineRunner;
import app.ui.library.LibraryScreens;

import text.TextColorStyle;
import text.TextLayouts;

import compat.SubchannelState;

public final class TextMeasurer {
    public static TextMeasurer instance;

    public final IndexSelector layoutDirection;

    public final AccessTokenAppIdPair fontFamilyResolver;

    public final SubchannelState resolver;

    public final TextColorStyle textStyle;

    public TextMeasurer(IndexSelector layoutDirection, TextColorStyle textStyle, AccessTokenAppIdPair fontFamilyResolver, SubchannelState resolver) {
        this.layoutDirection = layoutDirection;
        this.textStyle = textStyle;
        this.fontFamilyResolver = fontFamilyResolver;
        this.resolver = resolver;

        mergedStyle = TextLayouts.resolve(textStyle, layoutDirection);
        // NaN marks both heights as not yet measured, so the first measureLines call lays out the
        // samples.
        extraLineHeight = Float.NaN;
        singleLineHeight = Float.NaN;
    }

    public final TextColorStyle mergedStyle;

    public float extraLineHeight;

    public float singleLineHeight;

    public final long measureLines(int minLines, long constraints) {
        int measuredHeight;
        float oneLineHeight = singleLineHeight;
        float difference = extraLineHeight;
        boolean doMeasure = Float.isNaN(oneLineHeight) || Float.isNaN(difference);
        if (doMeasure) {
            long constraints1 = LibraryScreens.constraintsOfMax(0, 0, 15);
            oneLineHeight = TextLayouts.layout(
                    MeasureSamples.singleLineSample, mergedStyle, constraints1, fontFamilyResolver, resolver, null, 1, 96).getHeight();
            long constraints2 = LibraryScreens.constraintsOfMax(0, 0, 15);
            difference = TextLayouts.layout(
                    MeasureSamples.multiLineSample, mergedStyle, constraints2, fontFamilyResolver, resolver, null, 2, 96).getHeight() - oneLineHeight;
            singleLineHeight = oneLineHeight;
            extraLineHeight = difference;
        }
        if (minLines != 1) {
            // Example: line height 20, extra 18 and minLines 3 give 20 + 36 = 56, capped by the
            // incoming max height; minLines 0 gives 2, and a negative result such as -16 for
            // minLines -1 is raised to 0.
            int multiLineMaxHeight = CoroutineRunner.roundFloat(oneLineHeight + (difference * (minLines - 1)));
            measuredHeight = metrics.AttributeKey.maxHeight(constraints);
            if (multiLineMaxHeight < 0) {
                multiLineMaxHeight = 0;
            }
            measuredHeight = measuredHeight < multiLineMaxHeight ? measuredHeight : multiLineMaxHeight;
        } else {
            // For a single line the incoming min height is kept unchanged.
            measuredHeight = metrics.AttributeKey.minHeight(constraints);
        }
        int maxHeight = metrics.AttributeKey.maxHeight(constraints);
        // Width bounds and max height pass through; only the min height changes.
        return LibraryScreens.constraintsOf(metrics.AttributeKey.minWidth(constraints), metrics.AttributeKey.maxWidth(constraints), measuredHeight, maxHeight);
    }
}
