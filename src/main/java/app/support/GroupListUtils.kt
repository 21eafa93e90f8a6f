package app.support

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.flow.StateFlow
import com.dorbelia.core.models.languages

/** Small shared helpers: text sizes and reading the current value of a subject or state flow. */
object GroupListUtils {
    /** The app's languages: those of every country it serves (English for the rest). */
    @JvmStatic
    val supportedLanguages: List<String> =
        com.dorbelia.core.models.Country.entries.flatMap { it.languages() }.distinct()

    /** [size] in sp. */
    @JvmStatic
    fun toSp(size: Int): TextUnit = size.sp

    /** The subject's current value; throws when it has none yet. */
    @JvmStatic
    fun <T : Any> requireValue(subject: BehaviorSubject<T>): T = subject.value!!

    /** The subject's current value; throws when it has none yet. */
    @JvmStatic
    fun <T : Any> requireBehaviorSubjectValue(subject: BehaviorSubject<T>): T = subject.value!!

    /** The subject's current value, or null when it has none yet. */
    @JvmStatic
    fun <T : Any> currentValue(subject: BehaviorSubject<T>): T? = subject.value

    /** The subject's current value, used as the starting value of a state that follows it. */
    @JvmStatic
    fun <T : Any> initialValue(subject: BehaviorSubject<T>): T? = subject.value

    /** The state flow's current value. */
    @JvmStatic
    fun <T> readValue(state: StateFlow<T>): T = state.value
}
