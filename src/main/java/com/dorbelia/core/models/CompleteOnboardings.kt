/*
 * Parcelable record of finished onboarding flows, defaulting to not completed.
 */
package com.dorbelia.core.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CompleteOnboardings(
    val listenAndRead: Boolean = false
) : Parcelable
