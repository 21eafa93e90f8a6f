package app.ui.loans

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composer
import app.layout.BoxContents

// Variant 0 of BoxContentLambda (app/ui/loans/BoxContentLambda.kt), split off from it with its body as
// the first commit has it: BoxContents.BoxBody stands nowhere and no file builds this lambda.
class BoxContentLambdaUnbuiltKinds(@JvmField val onClick: Function0<*>, @JvmField val variant: Int) : (Any, Composer, Int) -> Unit {
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                val boxScope = scope as BoxWithConstraintsScope
                var dirty = changed
                // The box scope's change state is worked out only when the caller left bits 0xe
                // unset.
                if ((dirty and 0xe) == 0) {
                    dirty = dirty or if (composer.changed(boxScope)) 4 else 2
                }
                // 0x5b compared with 18 means the scope is unchanged, so the group skips.
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceableGroup(-1069166548)
                    // Only the scope's change bits go on; onClick is captured, not a parameter.
                    BoxContents.BoxBody(boxScope, onClick, composer, dirty and 0xe)
                    composer.endReplaceableGroup()
                }
            }
        }
    }
}
