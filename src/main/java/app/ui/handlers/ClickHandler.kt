/*
 * Routes each click to an action chosen by kind, casting target to the type that kind needs, so
 * kind and target must be built as a matching pair or the cast throws ClassCastException when the
 * click arrives. Two kinds reset track selection on the player that a TrackAdapter's controls own.
 * One kind opens a settings submenu, one switches tabs with animators, one cancels a dialog, and
 * every other kind goes to an ActionPanel.
 */
package app.ui.handlers

import android.view.View
import app.facebook.CancelableDialog
import app.panels.ActionPanel
import com.dorbelia.library.R

class ClickHandler(
    val target: Any?,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val receiver = target
        when (kind) {
            1 -> with(receiver as TrackAdapter) {
                val controls = this.controls
                val inst = controls.player
                // The reset runs only when the player reports command 29 available; otherwise the
                // click does nothing and the settings window stays open.
                if (inst != null && inst.isCommandAvailable(29)) {
                    val activePlayer = controls.player!!
                    val currentParams = activePlayer.getTrackSelectionParameters()
                    val playerInstance = controls.player!!

                    // Clears type-1 overrides and re-enables that type, so the player chooses the
                    // track again; the settings row at index 1, the same row that case 2 maps to
                    // audioTrackAdapter, then shows the auto label.
                    playerInstance.setTrackSelectionParameters(
                        currentParams.buildUpon().clearOverridesOfType(1).enableTrackType(1).build()
                    )
                    val autoLabel = controls.getResources().getString(R.string.player_track_auto)
                    controls.settingsAdapter.subTexts[1] = autoLabel
                    controls.settingsWindow.dismiss()
                }
            }

            3 -> with(receiver as TrackAdapter) {
                val controls = this.controls
                val inst = controls.player
                if (inst != null && inst.isCommandAvailable(29)) {
                    val currentParams = controls.player!!.getTrackSelectionParameters()
                    // Unlike case 1, no settings row label changes here; only the type-3 overrides
                    // and the text selection flags are reset.
                    controls.player!!.setTrackSelectionParameters(
                        currentParams.buildUpon().clearOverridesOfType(3).resetTextSelectionFlags().build()
                    )
                    controls.settingsWindow.dismiss()
                }
            }

            0 -> PlayerControls.onButtonClick(receiver as PlayerControls)

            2 -> with(receiver as SettingViewHolder) {
                // The row position picks the submenu: 0 opens speedAdapter and 1 opens
                // audioTrackAdapter, while any other row, for example 2, dismisses the settings
                // window and returns without opening anything.
                val currentSelectedIndex = bindingAdapterPosition

                with(controls) {
                    showSettingsWindow(
                        when (currentSelectedIndex) {
                            0 -> speedAdapter
                            1 -> audioTrackAdapter
                            else -> {
                                settingsWindow.dismiss()
                                return
                            }
                        }, settingsAnchor!!
                    )
                }
            }

            4 -> with(receiver as ControlsLayoutManager) {
                // The timeout is reset for every click, so a view that matches neither tab id
                // still keeps the controls alive without running an animator.
                resetTimeout()

                when {
                    v.getId() == R.id.s_book_tab -> showAnimator.start()
                    v.getId() == R.id.s_cmt_tab -> hideAnimator.start()
                }
            }

            5 -> (receiver as CancelableDialog).cancel()
            else -> (receiver as ActionPanel).onActionClick()
        }
    }
}
