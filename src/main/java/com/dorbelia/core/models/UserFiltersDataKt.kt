/*
 * Holds only a log tag that is private to this file.
 */
package com.dorbelia.core.models

private const val TAG = "UserFiltersData"
