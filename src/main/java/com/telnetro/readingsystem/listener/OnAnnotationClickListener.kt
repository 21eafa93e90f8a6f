package com.telnetro.readingsystem.listener

/**
 * Receives clicks on annotations.
 */
interface OnAnnotationClickListener
