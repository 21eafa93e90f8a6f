package projects

import android.content.Context
import io.reactivex.rxjava3.core.Observable

/**
 * The project registry as the activity sees it: the selected project and the choice of another.
 */
interface Projects {
    val selected: Observable<Project>

    fun select(context: Context, project: Project)
}
