package com.telnetro.readingsystem.exception

/**
 * Thrown when a request is sent through a native bridge that was already destroyed.
 */
public class BridgeDestroyedException : TelnetroException("The native bridge has been destroyed")
