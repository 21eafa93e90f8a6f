package com.telnetro.readingsystem.exception

/**
 * Thrown when the reading system is started before its licence options (API key and secret) were set.
 */
public class ApiKeyNotSetException : TelnetroException("The licence API key and secret have not been set")
