/*
 * Derives two shelf heights from a maximum height, with ratios chosen per shelf form.
 */
package app.ui3

import app.signup.ShelfForm

data class BackgroundShelfItem(val form: ShelfForm, val maxHeight: Float) {
    /**
     * Scales maxHeight: for example, Form2 with maxHeight 100 gives 75.
     */
    val mediumHeight = when (form) {
        ShelfForm.Form1 -> maxHeight * 0.26666668f
        ShelfForm.Form2 -> maxHeight * 0.75f
        ShelfForm.Form3 -> maxHeight
        ShelfForm.Form4 -> maxHeight * 0.7777778f
        ShelfForm.Form5 -> maxHeight * 0.6f
        ShelfForm.Form6 -> maxHeight * 0.7777778f
    }

    /**
     * Scales mediumHeight rather than maxHeight. Form1 keeps it equal, and Form3 with maxHeight 90
     * gives 90 × 0.22222222 ≈ 20.
     */
    val smallHeight = when (form) {
        ShelfForm.Form1 -> mediumHeight
        ShelfForm.Form2 -> mediumHeight * 0.2962963f
        ShelfForm.Form3 -> mediumHeight * 0.22222222f
        ShelfForm.Form4 -> mediumHeight * 0.45f
        ShelfForm.Form5 -> mediumHeight * 0.44444445f
        ShelfForm.Form6 -> mediumHeight * 0.45f
    }
}
