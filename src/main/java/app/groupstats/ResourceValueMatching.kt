package app.groupstats

import androidx.compose.runtime.MutableState

/**
 * The members screen's edit buttons: kind 1 (done) leaves editing mode, kind 2 (edit members)
 * enters it.
 */
class ResourceValueMatching(
    val kind: Int,
    val isEditing: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isEditing.value = kind == 2
    }
}
