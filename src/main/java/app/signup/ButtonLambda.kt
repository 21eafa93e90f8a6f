package app.signup

import app.signup.LibraryCardList

class ButtonLambda(
    val modifier: N0.m_2,
    val state: r0.D_2,
    val width: Float,
    val height: Float,
    val changedFlags: Int,
    val defaultFlags: Int
) : kotlin.jvm.internal.Lambda<Unit>(2), Function2<A0.p_2, Int, Unit> {
    override fun invoke(p1: A0.p_2, p2: Int) {
        // Forces the lowest changed bit on so the rebuilt call always recomposes when this restart
        // lambda runs.
        val changed = A0.r_2.V(changedFlags or 0x00000001)
        LibraryCardList.ShapeRow(modifier, state, width, height, p1, changed, defaultFlags)
    }
}
