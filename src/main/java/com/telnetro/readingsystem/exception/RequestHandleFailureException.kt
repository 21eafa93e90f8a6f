package com.telnetro.readingsystem.exception

/**
 * Thrown when the app cannot handle a request the reading engine sent it.
 */
public class RequestHandleFailureException : TelnetroException("The request could not be handled")
