package app.signup

import app.formmodels.ShapeSpec
import app.signup.LibraryCardList

class FormSectionLambda(
    val modifier: N0.m_2,
    val formStyle: ShapeSpec,
    val width: Float,
    val changedFlags: Int
) : kotlin.jvm.internal.Lambda<Unit>(2), Function2<A0.p_2, Int, Unit> {
    override fun invoke(p1: A0.p_2, p2: Int) {
        val changed = A0.r_2.V(changedFlags or 0x00000001)
        LibraryCardList.FormShape(modifier, formStyle, width, p1, changed)
    }
}
