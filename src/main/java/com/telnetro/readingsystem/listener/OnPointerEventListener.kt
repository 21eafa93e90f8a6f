/*
 * Callback contract for pointer input from the reader view: down, move, up and cancel, each with
 * the pointer event data.
 */
package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.PointerEngineEventData

/**
 * Receives pointer events from the reader view.
 */
interface OnPointerEventListener {
    fun onPointerDown(event: PointerEngineEventData)
    fun onPointerMove(event: PointerEngineEventData)
    fun onPointerUp(event: PointerEngineEventData)
    fun onPointerCancel(event: PointerEngineEventData)
}
