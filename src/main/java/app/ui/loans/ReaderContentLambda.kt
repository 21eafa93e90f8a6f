/*
 * Re-invokes one of four composables, chosen by variant, with arguments stored at construction:
 * BookSections.BookList, BookSections.BookListHeader, ReaderSettingsPanel.ReaderSettingsContent
 * and OrganizationScreens.OrganizationBookList. The private constructor is reached only through
 * four public ones. Each fixes a variant and places its arguments in the generic items, target,
 * handler and extra slots, and invoke casts those slots back by the same layout. The two flags are
 * passed through as stored in every variant.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.loans

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.books.BookSections
import app.organization.OrganizationScreens
import app.reader.SettingsChangeHandler
import app.settings.ReaderSettingsPanel
import app.theme.ThemeOptions
import com.dorbelia.core.models.Organization
import com.dorbelia.core.models.ReaderSettingsV2
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda shared by several composables; [variant] selects which one is re-invoked.
 */
class ReaderContentLambda private constructor(
    @JvmField val variant: Int,
    @JvmField val items: Any?,
    @JvmField val target: Any?,
    @JvmField val firstHandler: Function<*>,
    @JvmField val secondHandler: Any?,
    @JvmField val extra: Any?,
    @JvmField val firstFlag: Boolean,
    @JvmField val secondFlag: Boolean,
    @JvmField val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Variant 3: list goes in items, organization in target, onSelect in firstHandler, onFirst in
     * secondHandler and onSecond in extra. The composable receives them in the order list,
     * organization, onSelect, onFirst, onSecond.
     */
    constructor(
        changedFlags: Int,
        organization: Organization,
        list: List<*>,
        onFirst: Function0<*>,
        onSecond: Function0<*>,
        onSelect: Function1<*, *>,
        firstFlag: Boolean,
        secondFlag: Boolean
    ) : this(3, list, organization, onSelect, onFirst, onSecond, firstFlag, secondFlag, changedFlags)

    /**
     * Variant 2: the change handler sits in firstHandler and onChange in secondHandler, while the
     * theme options go to extra.
     */
    constructor(
        settings: ReaderSettingsV2,
        changeHandler: SettingsChangeHandler,
        onChange: Function1<*, *>,
        firstFlag: Boolean,
        themeOptions: ThemeOptions,
        list: List<*>,
        secondFlag: Boolean,
        changedFlags: Int
    ) : this(2, list, settings, changeHandler, onChange, themeOptions, firstFlag, secondFlag, changedFlags)

    /**
     * Variant 1: the title goes to items, onClick to target and the subtitle to extra; the header
     * receives them back in the order title, onClick, subtitle.
     */
    constructor(
        title: String,
        onClick: Function0<*>,
        subtitle: String,
        onFirst: Function1<*, *>,
        onSecond: Function1<*, *>,
        firstFlag: Boolean,
        secondFlag: Boolean,
        changedFlags: Int
    ) : this(1, title, onClick, onFirst, onSecond, subtitle, firstFlag, secondFlag, changedFlags)

    /**
     * Variant 0: callers pass list, bookCallbacks, two handlers and listCallbacks, which land in
     * items, target, the two handler slots and extra.
     */
    constructor(
        list: List<*>,
        bookCallbacks: Function1<*, *>,
        onFirst: Function1<*, *>,
        onSecond: Function1<*, *>,
        listCallbacks: () -> Any?,
        firstFlag: Boolean,
        secondFlag: Boolean,
        changedFlags: Int
    ) : this(0, list, bookCallbacks, onFirst, onSecond, listCallbacks, firstFlag, secondFlag, changedFlags)

    /**
     * Every branch derives the forwarded mask from the stored changedFlags with its lowest bit
     * set, ignoring the changed argument. A slot holding the wrong type for its variant throws
     * ClassCastException at the cast.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                val updatedFlags = updateChangedFlags(changedFlags or 1)
                val bookCallbacks = target as Function1<*, *>
                val listCallbacks = extra as () -> Any?
                BookSections.BookList(
                    items as List<*>,
                    bookCallbacks,
                    firstHandler as Function1<*, *>,
                    secondHandler as Function1<*, *>,
                    listCallbacks,
                    firstFlag,
                    secondFlag,
                    composer,
                    updatedFlags
                )
            }
            1 -> {
                val updatedFlags = updateChangedFlags(changedFlags or 1)
                val firstFlag = this.firstFlag
                val secondFlag = this.secondFlag
                BookSections.BookListHeader(
                    items as String,
                    target as Function0<*>,
                    extra as String,
                    firstHandler as Function1<*, *>,
                    secondHandler as Function1<*, *>,
                    firstFlag,
                    secondFlag,
                    composer,
                    updatedFlags
                )
            }
            2 -> {
                val updatedFlags = updateChangedFlags(changedFlags or 1)
                val changeHandler = firstHandler as SettingsChangeHandler
                val onChange = secondHandler
                val themeOptions = extra as ThemeOptions
                ReaderSettingsPanel.ReaderSettingsContent(
                    target as ReaderSettingsV2,
                    changeHandler,
                    onChange as Function1<*, *>,
                    firstFlag,
                    themeOptions,
                    items as List<*>,
                    secondFlag,
                    composer,
                    updatedFlags
                )
            }
            else -> {
                val updatedFlags = updateChangedFlags(changedFlags or 1)
                // In the organization variant the three handler slots are unpacked in constructor
                // order, not the order their slot names suggest.
                val onSelect = firstHandler
                val onFirst = secondHandler
                val onSecond = extra
                OrganizationScreens.OrganizationBookList(
                    items as List<*>,
                    target as Organization,
                    onSelect as Function1<*, *>,
                    onFirst as Function0<*>,
                    onSecond as Function0<*>,
                    firstFlag,
                    secondFlag,
                    composer,
                    updatedFlags
                )
            }
        }
    }
}
