package com.telnetro.readingsystem.listener

/**
 * Receives changes of the rendering state.
 */
interface OnRenderingStateChangedListener
