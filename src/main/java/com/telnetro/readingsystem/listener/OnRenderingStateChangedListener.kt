package com.telnetro.readingsystem.listener

/**
 * Receives changes of the rendering state.
 */
interface OnRenderingStateChangedListener {
    fun onOffscreenContentRendering()
    fun onOffscreenContentRendered()
    fun onVisibleContentRendering()
    fun onVisibleContentRendered()
}
