/*
 * Callback contract for renderer scrolling: start and cancel carry no data, and only the end
 * reports scroll event data.
 */
package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.RendererScrollEngineEventData

/**
 * Receives scroll events of the renderers.
 */
interface OnRendererScrollEventListener {
    fun onRendererScrollStarted()
    fun onRendererScrollCanceled()
    fun onRendererScrollEnded(event: RendererScrollEngineEventData)
}
