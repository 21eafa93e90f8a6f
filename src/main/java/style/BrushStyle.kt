/*
 * A text foreground style backed by a shader brush and an alpha value. Equality and hashing use
 * both fields.
 */
package style

import app.ordering.StyleMerger
import androidx.compose.ui.graphics.Brush
import androidx.compose.material.Colors
import androidx.compose.ui.graphics.ShaderBrush

class BrushStyle(
    @JvmField val value: ShaderBrush,
    @JvmField val alpha: Float
) : ForegroundStyle {
    override fun getAlpha(): Float {
        return alpha
    }

    override fun getSize(): Long {
        // This style never has a size of its own and always reports Colors.UNSPECIFIED.
        return Colors.UNSPECIFIED
    }

    // Falls back to the supplied style only when this style is the unspecified one.
    override fun resolve(block: () -> ForegroundStyle): ForegroundStyle {
        return if (this != UnspecifiedStyle) this else block()
    }

    override fun getValue(): Brush {
        return value
    }

    override fun merge(
        other: ForegroundStyle
    ): ForegroundStyle {
        // Merging is left to StyleMerger, with this style as the first argument.
        return StyleMerger.merge(this, other)
    }

    override fun equals(
        other: Any?
    ): Boolean {
        if (this === other) return true
        if (other !is BrushStyle) return false
        if (value != other.value) return false
        // Float.compare treats two NaN alphas as equal and 0.0 as different from -0.0. This
        // matches the floatToIntBits hashing below, so equal styles hash alike.
        if (java.lang.Float.compare(alpha, other.alpha) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + java.lang.Float.floatToIntBits(alpha)
        return result
    }

    override fun toString(): String {
        return "BrushStyle(value=$value, alpha=$alpha)"
    }
}
