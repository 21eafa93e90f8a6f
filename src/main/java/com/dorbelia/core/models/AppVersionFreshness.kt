/*
 * Three ordered states for how current the app version is.
 */
package com.dorbelia.core.models

enum class AppVersionFreshness {
    FreshEnough, BelowRecommended, BelowMinimum
}
