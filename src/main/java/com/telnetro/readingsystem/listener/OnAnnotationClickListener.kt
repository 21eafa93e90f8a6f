/*
 * Callback contract for annotation clicks: each call passes the clicked annotation together with
 * the mouse event that hit it.
 */
package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.MouseEngineEventData
import com.telnetro.readingsystem.base.ReaderViewAnnotation

/**
 * Receives clicks on annotations.
 */
interface OnAnnotationClickListener {
    fun onAnnotationClick(annotation: ReaderViewAnnotation, event: MouseEngineEventData)
}
