package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Fixed ComposableLambda instances, each pairing a content lambda with a constant integer key.
 */
public abstract class TransitionSpecs {
    public static final ComposableLambda slot1Item;
    public static final ComposableLambda slot2Item;
    public static final ComposableLambda slot3Item;
    public static final ComposableLambda swipeDismissBookItem;

    static {
        ShelfSlotLambda shelfSlotLambda = ShelfSlotLambda.emptyContentA;
        // Each key is a fixed constant; changing one gives the item a new identity.
        slot1Item = ComposableLambdaKt.composableLambdaInstance(1942118465, false, shelfSlotLambda);
        swipeDismissBookItem = ComposableLambdaKt.composableLambdaInstance(1640650252, false, MenuItemContent.swipeDismissItem);
        slot2Item = ComposableLambdaKt.composableLambdaInstance(-1527227092, false, ShelfSlotLambda.describedIcon);
        slot3Item = ComposableLambdaKt.composableLambdaInstance(-440640208, false, ShelfSlotLambda.describedAltIcon);
    }

    /** An enter transition fading in with [spec] (MainContentSplash's). */
    public static androidx.compose.animation.EnterTransition buildTransition(androidx.compose.animation.core.FiniteAnimationSpec<Float> spec) {
        return androidx.compose.animation.EnterExitTransitionKt.fadeIn(spec, 0f);
    }

    /** An exit transition sliding out downwards by the full height with [spec] (MainContentSplash's). */
    public static androidx.compose.animation.ExitTransition buildSlide(androidx.compose.animation.core.FiniteAnimationSpec<androidx.compose.ui.unit.IntOffset> spec) {
        return androidx.compose.animation.EnterExitTransitionKt.slideOutVertically(spec, height -> height);
    }
}
