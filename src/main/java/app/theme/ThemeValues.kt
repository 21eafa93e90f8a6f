@file:JvmName("ThemeValues")

package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Boxed theme values for the Java holders (AppColors, Dimens): a Java static field typed Color or Dp
 * reads in Kotlin as that type, so the callers' `AppColors.divider` / `Dimens.padding` stay as written.
 */
fun color(argb: Long): Color? = Color(argb)

fun dp(value: Float): Dp? = value.dp
