package com.telnetro.readingsystem.listener

/**
 * Receives events of media elements in the content.
 */
interface OnMediaElementEventListener
