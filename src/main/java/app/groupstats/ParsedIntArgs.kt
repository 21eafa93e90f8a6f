/*
 * Calls target with three nullable ints, where argOrder picks which slot receives the incoming
 * text: 0 for the first, 1 for the second, and any other value for the third. The two stored
 * strings fill the remaining slots in order. Strings that do not parse become null; for example,
 * order 1 with text "7", firstValue "3" and secondValue "x" calls target(3, 7, null).
 */
package app.groupstats

import kotlin.jvm.internal.Lambda

public class ParsedIntArgs(
  public val target: (Int?, Int?, Int?) -> Any?,
  public val firstValue: String,
  public val secondValue: String,
  public val argOrder: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
  override fun invoke(text: Any?): Any? {
    when (argOrder) {
      0 -> {
        val value = text as String
        val first = value.toIntOrNull()
        val second = firstValue.toIntOrNull()
        val third = secondValue.toIntOrNull()
        target.invoke(first, second, third)
        return Unit
      }
      1 -> {
        val value = text as String
        val first = firstValue.toIntOrNull()
        val second = value.toIntOrNull()
        val third = secondValue.toIntOrNull()
        target.invoke(first, second, third)
        return Unit
      }
      else -> {
        val value = text as String
        val first = firstValue.toIntOrNull()
        val second = secondValue.toIntOrNull()
        val third = value.toIntOrNull()
        target.invoke(first, second, third)
        return Unit
      }
    }
  }
}
