/*
 * Builds eleven typography composable lambdas once at class load, each wrapping a content block
 * under a fixed key with tracking off. Title, body, caption, overline, button and small come from
 * AttributeKey blocks. Headline, subtitle, label, medium and large come from LazyItemContent
 * variants. Readers get the same instances every time.
 */
package app.groupstats;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TypographyTokens {
    public static final ComposableLambda bodyToken;
    public static final ComposableLambda buttonToken;
    public static final ComposableLambda captionToken;
    public static final ComposableLambda headlineToken;
    public static final ComposableLambda labelToken;
    public static final ComposableLambda largeToken;
    public static final ComposableLambda mediumToken;
    public static final ComposableLambda overlineToken;
    public static final ComposableLambda smallToken;
    public static final ComposableLambda subtitleToken;
    public static final ComposableLambda titleToken;

    static {
        // No token in this initializer reads another, so the order of these assignments carries no
        // dependency.
        AttributeKey titleContent = AttributeKey.titleContent;
        titleToken = ComposableLambdaKt.composableLambdaInstance(1107674412, false, titleContent);
        LazyItemContent lazyItemContent = LazyItemContent.itemVariant5;
        // ComposableLambda is built here from either an AttributeKey or a LazyItemContent. Keep each token's
        // argument type as written when editing.
        headlineToken = ComposableLambdaKt.composableLambdaInstance(-56811526, false, lazyItemContent);
        subtitleToken = ComposableLambdaKt.composableLambdaInstance(-142298110, false, LazyItemContent.itemVariant6);
        bodyToken = ComposableLambdaKt.composableLambdaInstance(184468260, false, AttributeKey.bodyContent);
        captionToken = ComposableLambdaKt.composableLambdaInstance(1680359983, false, AttributeKey.captionContent);
        labelToken = ComposableLambdaKt.composableLambdaInstance(-711531702, false, LazyItemContent.itemVariant7);
        overlineToken = ComposableLambdaKt.composableLambdaInstance(-1307155230, false, AttributeKey.overlineContent);
        buttonToken = ComposableLambdaKt.composableLambdaInstance(120172631, false, AttributeKey.buttonContent);
        // AttributeKey.smallContent is a separate block from the smallSpacingContent used by
        // SpacingTokens.
        smallToken = ComposableLambdaKt.composableLambdaInstance(258147169, false, AttributeKey.smallContent);
        LazyItemContent lazyItemContent4 = LazyItemContent.itemVariant3;
        // mediumToken and largeToken use itemVariant3 and itemVariant4, lower numbers than the
        // headline, subtitle and label variants, so variant numbers do not follow field order.
        mediumToken = ComposableLambdaKt.composableLambdaInstance(1542206937, false, lazyItemContent4);
        largeToken = ComposableLambdaKt.composableLambdaInstance(945962562, false, LazyItemContent.itemVariant4);
    }
}
