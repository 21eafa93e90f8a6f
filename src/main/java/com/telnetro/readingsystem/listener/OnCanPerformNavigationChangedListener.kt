package com.telnetro.readingsystem.listener

/**
 * Receives changes of whether navigation can be performed.
 */
interface OnCanPerformNavigationChangedListener
