package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.Renderer

/**
 * Receives changes of the active renderer: the new one, and the one it replaced.
 */
interface OnActiveRendererChangedListener {
    fun onActiveRendererChanged(activeRenderer: Renderer?, previousRenderer: Renderer?)
}
