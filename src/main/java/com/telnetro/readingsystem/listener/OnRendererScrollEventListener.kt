package com.telnetro.readingsystem.listener

/**
 * Receives scroll events of the renderers.
 */
interface OnRendererScrollEventListener
