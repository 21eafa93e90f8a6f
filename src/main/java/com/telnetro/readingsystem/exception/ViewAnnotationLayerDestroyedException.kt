package com.telnetro.readingsystem.exception

/**
 * Thrown when an annotation layer is used after it was destroyed.
 */
public class ViewAnnotationLayerDestroyedException : TelnetroException("The annotation layer has been destroyed")
