package com.telnetro.readingsystem.listener

/**
 * Receives changes of the active gesture type.
 */
interface OnActiveGestureTypeChangedListener
