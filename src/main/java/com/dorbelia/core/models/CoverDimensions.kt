/*
 * Holds a cover's width and height as whole numbers.
 */
package com.dorbelia.core.models

data class CoverDimensions(val width: Int, val height: Int)
