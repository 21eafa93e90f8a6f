package app.checkout.ui2

import androidx.compose.runtime.Composer
import app.animation2.t3_2
import app.theme.AppColors
import u1.f

// Index 5 (TitleText) of GroupContentLambda (app/checkout/ui2/GroupContentLambda.kt), split off from it
// with its body as the first commit has it: no file uses that index.
class GroupContentLambdaUnbuiltKinds(val index: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (index) {
            5 -> {
                val compose = p1 as Composer
                val actionIconRes = (p2 as Number).toInt()
                if ((actionIconRes and 11) != 2 || !compose.skipping) {
                    // Unlike index 3, this text passes a font weight and so uses different flag
                    // values and default masks.
                    t3_2.b(
                        X8.r_2.I(2131887509, compose),
                        null,
                        AppColors.primary,
                        S6.o_2.I(14),
                        null,
                        u1.y_2.f,
                        null,
                        0L,
                        null,
                        A1.i_2(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        compose,
                        200064,
                        0,
                        130514
                    )
                } else compose.skipToGroupEnd()
                Unit
            }

            else -> Unit
        }
    }
}
