package com.telnetro.readingsystem.listener

/**
 * Receives changes of the active transform.
 */
interface OnActiveTransformChangedListener
