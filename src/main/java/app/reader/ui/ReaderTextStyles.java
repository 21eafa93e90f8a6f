/*
 * Builds the reader's composable lambdas once, at class load, wrapping content from
 * ReaderContentLambda3, ReaderLazyItemContent, SpeechReaderContent and
 * BoxWithConstraintsReaderContent. Each field is created with a fixed key and tracking off, so
 * every caller shares one instance per field.
 */
package app.reader.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ReaderTextStyles {

    public static final ComposableLambda mainContent;
    public static final ComposableLambda secondaryContent;
    public static final ComposableLambda firstItem;
    public static final ComposableLambda secondItem;
    public static final ComposableLambda thirdItem;
    public static final ComposableLambda fourthItem;
    public static final ComposableLambda fifthItem;
    public static final ComposableLambda speechContent;
    public static final ComposableLambda boxContent;

    static {
        // The statics are set in source order. An exception from any call leaves the whole class
        // unusable, because class initialisation fails.
        mainContent = ComposableLambdaKt.composableLambdaInstance(-2066462550, false, ReaderContentLambda3.readerMain);
        secondaryContent = ComposableLambdaKt.composableLambdaInstance(1045487211, false, ReaderContentLambda3.readerSecondary);
        // All five item fields come from ReaderLazyItemContent, each under its own key.
        firstItem = ComposableLambdaKt.composableLambdaInstance(-694683358, false, ReaderLazyItemContent.firstItem);
        secondItem = ComposableLambdaKt.composableLambdaInstance(177268805, false, ReaderLazyItemContent.secondItem);
        thirdItem = ComposableLambdaKt.composableLambdaInstance(-1379771474, false, ReaderLazyItemContent.thirdItem);
        fourthItem = ComposableLambdaKt.composableLambdaInstance(1374133297, false, ReaderLazyItemContent.fourthItem);
        fifthItem = ComposableLambdaKt.composableLambdaInstance(-277338442, false, ReaderLazyItemContent.fifthItem);
        // Speech and box content use the INSTANCE singleton of their own class rather than a field
        // of ReaderContentLambda3.
        speechContent = ComposableLambdaKt.composableLambdaInstance(1939749412, false, SpeechReaderContent.INSTANCE);
        // Constructed without keeping the result.
        ComposableLambdaKt.composableLambdaInstance(-486477746, false, ReaderContentLambda3.readerExtra);
        boxContent = ComposableLambdaKt.composableLambdaInstance(-810252035, false, BoxWithConstraintsReaderContent.INSTANCE);
        // Constructed without keeping the result.
        ComposableLambdaKt.composableLambdaInstance(1413326503, false, ReaderContentLambda3.readerSpare);
    }
}
