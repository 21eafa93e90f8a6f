/*
 * Callback contract for context menus on annotations: each call gives the annotation and the mouse
 * event that came with it.
 */
package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.MouseEngineEventData
import com.telnetro.readingsystem.base.ReaderViewAnnotation

/**
 * Receives context menu events on annotations.
 */
interface OnAnnotationContextMenuListener {
    fun onContextMenuShown(annotation: ReaderViewAnnotation, event: MouseEngineEventData)
}
