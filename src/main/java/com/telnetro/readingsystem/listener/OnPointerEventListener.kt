package com.telnetro.readingsystem.listener

/**
 * Receives pointer events from the reader view.
 */
interface OnPointerEventListener
