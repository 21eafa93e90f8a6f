/*
 * Value holder whose equality compares enabled and label directly but compares color through
 * Color.areEqual.
 */
package app.groupstats

import androidx.compose.ui.graphics.Color
import util.HashCodes

data class TextFieldProperties(var enabled: PublicationLoadContinuation, var color: Long, val label: Int?) {
  override fun equals(other: Any?): Boolean = when {
      this === other -> true
      other != null && other is TextFieldProperties -> when {
          enabled != other.enabled -> false
          !Color.areEqual(color, other.color) -> false
          label != other.label -> false
          else -> true
      }
      else -> false
  }

  /**
   * A null label adds 0 to the hash; the other two fields go through HashCodes.mix.
   */
  override fun hashCode(): Int = HashCodes.mix(enabled.hashCode() * 31, 31, color) + (label?.hashCode() ?: 0)

  /**
   * color is printed through Color.describe.
   */
  override fun toString(): String = "TextFieldProperties(enabled=$enabled, color=${Color.describe(color)}, label=$label)"
}
