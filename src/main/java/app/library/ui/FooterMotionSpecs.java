/*
 * Builds three static composable lambda instances when the class loads. Each one wraps a content
 * lambda taken from TextContentLambda or ContentItemLambda under its own fixed integer key. The
 * second argument, passed as false, is the same for all three.
 */
package app.library.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FooterMotionSpecs {

    public static final ComposableLambda firstSpec;

    public static final ComposableLambda secondSpec;

    public static final ComposableLambda thirdSpec;

    static {
        Object emptyContent = TextContentLambda.INSTANCE.getEMPTY_CONTENT();
        firstSpec = ComposableLambdaKt.composableLambdaInstance(1118693664, false, emptyContent);

        secondSpec = ComposableLambdaKt.composableLambdaInstance(-1371515297, false, ContentItemLambda.INSTANCE.getTEXT_BUTTON_ALT());

        thirdSpec = ComposableLambdaKt.composableLambdaInstance(146668515, false, TextContentLambda.INSTANCE.getTEXT_TERTIARY());
    }
}
