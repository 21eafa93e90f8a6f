/*
 * Creates four static composable lambdas at class load. Each has its own fixed key and false as
 * its second argument. The first two wrap ContentItemLambda's plain and coloured text buttons; the
 * last two wrap TextContentLambda's primary and secondary text.
 */
package app.library.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class QuaternaryMotionSpecs {

    public static final ComposableLambda firstSpec;

    public static final ComposableLambda secondSpec;

    public static final ComposableLambda thirdSpec;

    public static final ComposableLambda fourthSpec;

    static {
        Object textButtonPlain = ContentItemLambda.INSTANCE.getTEXT_BUTTON_PLAIN();
        firstSpec = ComposableLambdaKt.composableLambdaInstance(511469828, false, textButtonPlain);

        secondSpec = ComposableLambdaKt.composableLambdaInstance(929358530, false, ContentItemLambda.INSTANCE.getTEXT_BUTTON_COLORED());

        thirdSpec = ComposableLambdaKt.composableLambdaInstance(264985022, false, TextContentLambda.INSTANCE.getTEXT_PRIMARY());

        fourthSpec = ComposableLambdaKt.composableLambdaInstance(-1673554275, false, TextContentLambda.INSTANCE.getTEXT_SECONDARY());
    }
}
