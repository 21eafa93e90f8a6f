package app.avatar

import A0.e0_2
import kotlin.jvm.internal.Lambda
import app.ui.screens.ScreenContentLambda

class HairOptionsRow(
    private val listState: o0.y_2,
    private val selectedState: e0_2,
    private val enabled: Boolean,
    private val onSelect: Mc.e_2,
    private val variant: Int
) : Lambda<Any>(1), Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        if (variant == 0) {
            val scope = p1 as o0.e_2
            // Only the hair-style row puts a header item ahead of its three style items.
            val header = ScreenContentLambda(1, listState, selectedState, onSelect, enabled)
            o0.q_2.g(scope, null, I0.a_2(header, true, -1601181191), 3)
            o0.q_2.i(scope, 3, I0.a_2(HairOptionItem(listState, selectedState, enabled, onSelect, 0), true, 97993232))
        } else if (variant == 1) {
            val scope = p1 as o0.e_2
            // Item counts here must not exceed the sizes of the colour and tone lists their items
            // index into.
            o0.q_2.i(scope, 6, I0.a_2(HairOptionItem(listState, selectedState, enabled, onSelect, 1), true, 1500459777))
        } else if (variant == 2) {
            val scope = p1 as o0.e_2
            o0.q_2.i(scope, 6, I0.a_2(HairOptionItem(listState, selectedState, enabled, onSelect, 2), true, 2087833103))
        } else if (variant == 3) {
            val scope = p1 as o0.e_2
            o0.q_2.i(scope, 8, I0.a_2(HairOptionItem(listState, selectedState, enabled, onSelect, 3), true, 433763521))
        } else if (variant == 4) {
            val scope = p1 as o0.e_2
            val count = hairOptions.size
            // The hair row count follows hairOptions, so adding an option needs no change here.
            o0.q_2.i(scope, count, I0.a_2(HairOptionItem(listState, selectedState, enabled, onSelect, 4), true, 117993748))
        } else {
            val scope = p1 as o0.e_2
            o0.q_2.i(scope, 8, I0.a_2(HairOptionItem(listState, selectedState, enabled, onSelect, 5), true, -1012813434))
        }
        return Unit
    }
}
