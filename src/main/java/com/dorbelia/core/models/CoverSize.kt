/*
 * Cover size presets with scale factors: Small halves and Large doubles the Medium base of 1.0.
 */
package com.dorbelia.core.models

enum class CoverSize(val multiplier: Double) {
    Small(0.5),
    Medium(1.0),
    Large(2.0)
}
