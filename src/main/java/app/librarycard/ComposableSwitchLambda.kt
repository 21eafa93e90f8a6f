/*
 * A two-argument composable lambda that holds a flags word and a case number, and on invoke runs
 * the composable body that switchCase selects. Cases 0 to 11 and every unlisted number each
 * forward to one composable with flags derived from value. Case 12 draws its own column of number
 * labels computed from value. The Composer and changed arguments come from the caller through
 * Function2.invoke, and only case 12 reads changed.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.librarycard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Colors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.credential.BookmarkList
import app.dorbelia.ui.BookScreens
import app.stats.DetailsContent
import app.stats.HeaderContent
import app.stats.ListContent
import app.stats.OverviewContent
import app.groupstats.SummaryContent
import app.login2.EmptyContent
import app.support.GroupListUtils
import app.ui.components.FooterContent
import app.ui.components.invokeComposable
import kotlin.jvm.internal.Lambda
import y0.f

/**
 * value has two roles: in every forwarding case it is the flags word handed on, and in case 12 it
 * is the largest number on the label scale.
 */
class ComposableSwitchLambda(
    val value: Int,
    val switchCase: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        when (switchCase) {
            // Each forwarding case sets bit 0 of value before calling updateChangedFlags, so the
            // callee gets the stored flags with that bit on rather than the changed argument.
            0 -> BookmarkList(updateChangedFlags(value or 1), composer)
            1 -> com.bumptech.glide.d_2.b(updateChangedFlags(value or 1), composer)
            2 -> GroupListUtils(updateChangedFlags(value or 1), composer)
            3 -> HeaderContent(updateChangedFlags(value or 1), composer)
            4 -> FooterContent(updateChangedFlags(value or 1), composer)
            5 -> SummaryContent(updateChangedFlags(value or 1), composer)
            6 -> com.bumptech.glide.c.q(updateChangedFlags(value or 1), composer)
            7 -> com.bumptech.glide.c.r(updateChangedFlags(value or 1), composer)
            8 -> BookScreens(updateChangedFlags(value or 1), composer)
            9 -> DetailsContent(updateChangedFlags(value or 1), composer)
            10 -> OverviewContent(updateChangedFlags(value or 1), composer)
            11 -> ListContent(updateChangedFlags(value or 1), composer)
            // changed is masked with 0xB; a result of 2 while composer.skipping holds lets the
            // whole group be skipped instead of rebuilt.
            12 -> if ((changed and 0xB) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else invokeComposable(composer, 0) {
                Column {
                    // The inner column spaces its labels 24 dp apart and centres them
                    // horizontally, and the outer Column places it above the call that follows.
                    Column(
                        androidx.compose.foundation.layout.c.u(Modifier, 40),
                        Arrangement.spacedBy(24.dp),
                        Alignment.CenterHorizontally
                    ) {
                        // Labels from value down to zero in five steps
                        for (element in 5 downTo 0) {
                            // Each label is truncated toward zero, so value 200 gives 200, 160,
                            // 120, 80, 40, 0, while value 7 gives 7, 5, 4, 2, 1, 0.
                            Text(
                                text = (element.toFloat() / 5 * value).toInt().toString(),
                                color = (composer.consume(y0.g0_2.a) as Colors).f(),
                                fontSize = 12.sp,
                                textAlign = TextAlign.End
                            )
                        }
                    }
                    sd.a_2.i(composer, h0.c.A(Modifier, 1.0f))
                }
            }
            else -> EmptyContent(updateChangedFlags(value or 1), composer)
        }
    }
}
