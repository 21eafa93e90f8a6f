package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.ReaderViewAnnotation

/**
 * Told when an annotation starts or stops intersecting the visible range.
 */
interface OnAnnotationIntersectsVisibleRangeChangedListener {
    fun onAnnotationIntersectsVisibleRangeChanged(annotation: ReaderViewAnnotation)
}
