/*
 * Holds shared callback objects whose invoke does nothing in every variant, so the variant number
 * only tells the instances apart. The companion has one instance for each number from 0 to 13
 * except 3. The slot for 3 instead holds a factory for boolean state.
 */
package app.groupstats

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

class EmptyUnitLambda(val variant: Int)  : () -> Unit
{
  companion object
  {
    val unitVariant0 = EmptyUnitLambda(0)
    val unitVariant1 = EmptyUnitLambda(1)
    val unitVariant2 = EmptyUnitLambda(2)
    // Each call makes a new observable state that starts at false and notifies readers only when a
    // value unequal to the current one is written.
    val unitVariant3: () -> MutableState<Boolean> = { mutableStateOf<Boolean>(false, structuralEqualityPolicy<Boolean>()) }
    val unitVariant4 = EmptyUnitLambda(4)
    val unitVariant5 = EmptyUnitLambda(5)
    val unitVariant6 = EmptyUnitLambda(6)
    val unitVariant7 = EmptyUnitLambda(7)
    val unitVariant8 = EmptyUnitLambda(8)
    val unitVariant9 = EmptyUnitLambda(9)
    val unitVariant10 = EmptyUnitLambda(10)
    val unitVariant11 = EmptyUnitLambda(11)
    val unitVariant12 = EmptyUnitLambda(12)
    val unitVariant13 = EmptyUnitLambda(13)
    }

  override fun invoke()
  {
    when (variant)
    {
      0 -> {}
      1 -> {}
      2 -> {}
      4 -> {}
      5 -> {}
      6 -> {}
      7 -> {}
      8 -> {}
      9 -> {}
      10 -> {}
      11 -> {}
      12 -> {}
      else -> {}
    }
  }
}
