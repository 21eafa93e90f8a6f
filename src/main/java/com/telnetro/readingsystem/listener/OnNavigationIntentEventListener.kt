package com.telnetro.readingsystem.listener

/**
 * Receives navigation intents from the reader view.
 */
interface OnNavigationIntentEventListener
