package com.telnetro.readingsystem.listener

/**
 * Receives context menu events on annotations.
 */
interface OnAnnotationContextMenuListener
