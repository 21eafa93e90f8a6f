/*
 * Parcelable bundle of a name, field queries and optional Thema codes.
 */
package com.dorbelia.core.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GridQueryPackage(
    val name: String,
    val fieldQueries: List<FieldQueryItem>,
    val themaCodes: List<String>?
) : Parcelable
