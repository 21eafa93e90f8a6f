package app.checkout

import app.animation2.y0_2
import app.animation2.z0_2

internal suspend fun settleSwipe(dismissState: y0_2) {
    y0_2.b(dismissState, z0_2.Default)
}
