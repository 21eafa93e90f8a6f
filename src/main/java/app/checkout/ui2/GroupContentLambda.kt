/*
 * Supplies eight shared two-argument lambdas, one per index. Every index except 0 reads its first
 * argument as the Composer and its second as the changed flags. Each of those indices uses the
 * same guard: emit content unless the masked flags equal 2 and the composer is skipping, in which
 * case it calls skipToGroupEnd. Index 0 takes no part in composition and only hands back its
 * second argument. The companion object holds one instance per index, so callers share them
 * instead of allocating new ones.
 */
package app.checkout.ui2

import androidx.compose.foundation.layout.size

import androidx.compose.foundation.layout.padding

import androidx.compose.ui.text.font.FontWeight
import app.animation.ComposeSpacers

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.height

import com.dorbelia.core.models.Group
import kotlin.jvm.internal.Lambda
import app.theme.AppColors
import app.animation2.V0_2
import y0.t3_2
import androidx.compose.runtime.Composer
import com.dorbelia.library.R

/**
 * Two-argument lambdas selected by [index].
 * Index 0 returns the group it is given. Index 6 draws nothing.
 * The other indices draw an icon and/or a line of text.
 */
class GroupContentLambda(
    arity: Int,
    val index: Int
) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {
    /**
     * The branch is chosen on every call from index, so one class serves all eight instances.
     * Index 7, and any index above 6 or below 0, falls through to the close-icon branch at the
     * end.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (index) {
            // p1 is ignored. A p2 that is not a Group, or is null, throws ClassCastException
            // because the cast is to a non-null type.
            0 -> {
                val group = p2 as Group
                group
            }

            1 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // Mask 11 keeps bits 0, 1 and 3 of the flags. For changed = 6: 6 and 11 = 2, so a
                // skipping composer jumps to the group end and nothing is redrawn. For changed =
                // 3: 3 and 11 = 3, so the icon is emitted even while skipping.
                if ((changed and 11) != 2 || !composer.skipping) V0_2.a(
                    W.e_2.y0(R.drawable.ic_search_leading, composer),
                    null,
                    null,
                    AppColors.primary,
                    composer,
                    3128,
                    4
                )
                else composer.skipToGroupEnd()
                // Unit is returned whether the content was emitted or skipped, so the lambda's
                // result never carries drawing state.
                Unit
            }

            2 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // Same resource-plus-composer pattern as index 1, but the colour argument is 0L
                // rather than AppColors.primary, and different trailing integers are passed.
                if ((changed and 11) != 2 || !composer.skipping) V0_2.a(
                    W.e_2.y0(R.drawable.ic_add, composer),
                    null,
                    null,
                    0L,
                    composer,
                    56,
                    12
                )
                else composer.skipToGroupEnd()
                Unit
            }

            3 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // Three calls are emitted in a fixed order: the icon, then the empty-groups text,
                // then a 64 dp spacer. Reordering them changes the order in which they are
                // emitted.
                if ((changed and 11) != 2 || !composer.skipping) {
                    // The modifier sets a 114 dp size and adds 30 dp of top padding and 10 dp of
                    // bottom padding.
                    V0_2.a(
                        W.e_2.y0(R.drawable.ic_favorite_filled, composer),
                        null,
                        Modifier.size(114f.dp).padding(top = 30f.dp, bottom = 10f.dp),
                        AppColors.accent,
                        composer,
                        3512,
                        0
                    )
                    // The text comes from R.string.groups_empty and uses AppColors.primary.
                    t3_2.b(
                        X8.r_2.I(R.string.groups_empty, composer),
                        null,
                        AppColors.primary,
                        S6.o_2.I(14),
                        null,
                        null,
                        null,
                        0L,
                        null,
                        A1.i_2(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        3456,
                        0,
                        130546
                    )
                    ComposeSpacers.spacer(composer, Modifier.height(64f.dp))
                } else composer.skipToGroupEnd()
                Unit
            }

            4 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // Uses the same argument pattern as index 1; only the drawable resource differs.
                if ((changed and 11) != 2 || !composer.skipping) V0_2.a(
                    W.e_2.y0(R.drawable.ic_list_item_secondary, composer),
                    null,
                    null,
                    AppColors.primary,
                    composer,
                    3128,
                    4
                )
                else composer.skipToGroupEnd()
                Unit
            }

            5 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 11) != 2 || !composer.skipping) {
                    // Unlike index 3's text call, this one passes FontWeight.SemiBold and
                    // R.string.join_group, with different trailing integers.
                    t3_2.b(
                        X8.r_2.I(R.string.join_group, composer),
                        null,
                        AppColors.primary,
                        S6.o_2.I(14),
                        null,
                        FontWeight.SemiBold,
                        null,
                        0L,
                        null,
                        A1.i_2(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        200064,
                        0,
                        130514
                    )
                } else composer.skipToGroupEnd()
                Unit
            }

            6 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // The guard is inverted here: only the skip path does anything, and the non-skip
                // path emits nothing at all.
                if ((changed and 11) == 2 && composer.skipping) composer.skipToGroupEnd()
                Unit
            }

            else -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // Reached for index 7 and for every index not matched above. It uses the close
                // drawable with the same arguments as index 1.
                if ((changed and 11) != 2 || !composer.skipping) V0_2.a(
                    W.e_2.y0(R.drawable.ic_close_x, composer),
                    null,
                    null,
                    AppColors.primary,
                    composer,
                    3128,
                    4
                )
                else composer.skipToGroupEnd()
                Unit
            }
        }
    }

    /**
     * All eight instances are built with arity 2, matching Function2. Each index from 0 to 7 has
     * exactly one instance.
     */
    companion object {
        // 0 - SelectGroup
        val SelectGroup = GroupContentLambda(2, 0)

        // 1 - IconLabel
        val IconLabel = GroupContentLambda(2, 1)

        // 2 - HeaderText
        val HeaderText = GroupContentLambda(2, 2)

        // 3 - DetailsSection
        val DetailsSection = GroupContentLambda(2, 3)

        // 4 - ActionIcon
        val ActionIcon = GroupContentLambda(2, 4)

        // 5 - TitleText
        val TitleText = GroupContentLambda(2, 5)

        // 6 - EmptyContent
        val EmptyContent = GroupContentLambda(2, 6)

        // 7 - BadgeIcon
        val BadgeIcon = GroupContentLambda(2, 7)
    }
}
