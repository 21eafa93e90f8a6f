package com.telnetro.readingsystem.exception

/**
 * Thrown when a destroyed view annotation is changed.
 */
public class ViewAnnotationDestroyedException : TelnetroException("The view annotation has been destroyed")
