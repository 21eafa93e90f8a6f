/*
 * Opens the scaffold's bottom sheet fully and suspends until the expand animation ends.
 */
package app.groupstats

import androidx.compose.material.BottomSheetScaffoldState

suspend inline fun reloadCommunity (source: BottomSheetScaffoldState)
{
  source.bottomSheetState.expand()
}
