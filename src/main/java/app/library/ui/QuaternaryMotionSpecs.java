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
        // All four specs are built together when this class first loads; each pairs one content
        // lambda with its own key.
        firstSpec = ComposableLambdaKt.composableLambdaInstance(511469828, false, textButtonPlain);

        Object textButtonColored = ContentItemLambda.INSTANCE.getTEXT_BUTTON_COLORED();
        secondSpec = ComposableLambdaKt.composableLambdaInstance(929358530, false, textButtonColored);

        Object textPrimary = TextContentLambda.INSTANCE.getTEXT_PRIMARY();
        thirdSpec = ComposableLambdaKt.composableLambdaInstance(264985022, false, textPrimary);

        Object textSecondary = TextContentLambda.INSTANCE.getTEXT_SECONDARY();
        fourthSpec = ComposableLambdaKt.composableLambdaInstance(-1673554275, false, textSecondary);
    }
}
