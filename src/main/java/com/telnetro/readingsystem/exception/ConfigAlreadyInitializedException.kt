package com.telnetro.readingsystem.exception

/**
 * Thrown when the licence options of the reading system are set a second time.
 */
public class ConfigAlreadyInitializedException : TelnetroException("The configuration has already been initialized")
