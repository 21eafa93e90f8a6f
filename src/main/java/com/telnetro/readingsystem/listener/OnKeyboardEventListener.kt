package com.telnetro.readingsystem.listener

/**
 * Receives keyboard events from the reader view.
 */
interface OnKeyboardEventListener
