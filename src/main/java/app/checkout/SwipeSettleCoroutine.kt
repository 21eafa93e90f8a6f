/*
 * Suspends until the dismiss state has animated back to its default value.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package app.checkout

import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi

internal suspend fun settleSwipe(dismissState: DismissState) {
    dismissState.animateTo(DismissValue.Default)
}
