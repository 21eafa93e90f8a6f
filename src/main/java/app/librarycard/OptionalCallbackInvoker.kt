package app.librarycard

import androidx.compose.ui.platform.I0_2
import androidx.compose.ui.platform.h0_2

class OptionalCallbackInvoker(
    private val callback: I0_2?,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Kind 2 follows the focus state; every other kind always calls a()
        when(kind) {
            2 -> if ((p1 as R0.r_2).b()) (callback as h0_2?)?.b() else (callback as h0_2?)?.a()
            else ->(callback as h0_2?)?.a()
        }

    }
}
