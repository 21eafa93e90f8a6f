package com.telnetro.readingsystem.listener

/**
 * Receives changes of whether navigation can be performed.
 */
interface OnCanPerformNavigationChangedListener {
    fun onCanPerformNextChanged(canPerformNext: Boolean)
    fun onCanPerformPreviousChanged(canPerformPrevious: Boolean)
    fun onCanPerformGoToChanged(canPerformGoTo: Boolean)
}
