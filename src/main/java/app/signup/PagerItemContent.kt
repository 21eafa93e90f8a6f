/*
 * Renders one onboarding page per pager slot. invoke reads the page index from its second argument
 * and looks up that entry in the list held by pagesState. It then picks a composable by the
 * ordinal of the entry's PageLayout and wraps each branch in its own replaceable group.
 */
package app.signup

import pages.OnboardingPages
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

/**
 * Page of the onboarding pager: shows the composable that matches the page's [PageLayout].
 */
class PagerItemContent(
    @JvmField val pageHeight: Float,
    @JvmField val pagesState: State<*>
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val pageIndex = (p2 as Number).toInt()
        val composer = p3 as Composer
        // Each entry is a Pair whose second element is the PageLayout; an index past the end of
        // the list throws IndexOutOfBoundsException.
        val page = (pagesState.value as List<*>)[pageIndex] as Pair<*, *>
        val pageHeight = this.pageHeight
        when ((page.second as PageLayout).ordinal) {
            0 -> {
                composer.startReplaceableGroup(-2050934000)
                OnboardingPages.FirstPage(pageHeight, composer, 0)
                composer.endReplaceableGroup()
            }

            1 -> {
                composer.startReplaceableGroup(-2050798003)
                // Only the items page uses the pair's first element, cast to a list.
                OnboardingPages.ItemsPage(0.0f, page.first as List<*>, this.pageHeight, composer, 64, 1)
                composer.endReplaceableGroup()
            }

            2 -> {
                composer.startReplaceableGroup(-2050572974)
                OnboardingPages.LastPage(pageHeight, composer, 0)
                composer.endReplaceableGroup()
            }

            else -> {
                composer.startReplaceableGroup(-2050482330)
                composer.endReplaceableGroup()
            }
        }
        return Unit
    }
}
