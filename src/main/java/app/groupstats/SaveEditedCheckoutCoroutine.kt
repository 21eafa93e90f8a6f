/*
 * Saves a user's edited page range and reading time for a checkout as an Override paper stat
 * entry, then stores the task's result in saveState. It runs as a coroutine body: the entry map is
 * built, sent through the repository's deferred task and awaited, so saveState changes only after
 * that await returns. Failures are not caught here and reach the scope that launched it.
 */
package app.groupstats

import androidx.compose.runtime.MutableState
import app.ui.rx.DeferredTask
import app.dispatch.TaskDispatcher
import kotlinx.coroutines.rx3.await
import app.util.plusEntry
import com.dorbelia.core.models.BBVersion
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.PaperStatEntry
import com.dorbelia.core.models.PaperStatsEntryType
import app.groups.GroupOverviewViewModel
import app.groups.EvmeRiaPageAndReadingTime
import app.groups.LoadingState
import kotlinx.coroutines.CoroutineScope

class SaveEditedCheckoutCoroutine(
    private val viewModel: GroupOverviewViewModel,
    private val userId: String,
    private val editedValues: EvmeRiaPageAndReadingTime,
    private val date: String,
    private val checkout: EvmeRiaCheckout,
    private val saveState: MutableState<LoadingState>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * As the group stats screen builds it: the save state as its untyped holder, then the
     * continuation slot of the compiled coroutine (unused: the job is started by launch).
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        viewModel: GroupOverviewViewModel,
        userId: String,
        editedValues: EvmeRiaPageAndReadingTime,
        date: String,
        checkout: EvmeRiaCheckout,
        saveState: MutableState<Any?>,
        completion: kotlin.coroutines.Continuation<*>?,
    ) : this(viewModel, userId, editedValues, date, checkout, saveState as MutableState<LoadingState>)

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // timeRead is in minutes and may be null, which counts as 0; for example, 25 becomes 25 *
        // 60 = 1500 durationSeconds.
        val external = PaperStatEntry(
            editedValues.startFrom,
            editedValues.endAt,
            PaperStatsEntryType.Override,
            materialId = checkout.id,
            durationSeconds = (editedValues.timeRead ?: 0) * 60L
        ).map.plusEntry("time", date)

        val repository = viewModel.evmeRiaRepository
        val version: BBVersion = repository.version
        // created_by records repository.currentUserId(), while uid below names the user whose
        // stats change, so the two can differ.
        val entry = external
            .plusEntry("bb_version", version.versionAndBuild)
            .plusEntry("device_type", version.deviceInfo)
            .plusEntry("created_by", repository.currentUserId())
        val data = mapOf(
            "uid" to userId,
            "entry" to entry
        )
        val response = DeferredTask(TaskDispatcher(18, repository, data), 0).await()
        // The awaited result is cast to LoadingState; any other result type throws
        // ClassCastException and leaves saveState unchanged.
        saveState.value = response as LoadingState
    }
}
