package com.telnetro.readingsystem.exception

/**
 * Thrown when a reader document passed to a publication belongs to another reader publication.
 */
public class InvalidReaderPublicationException : TelnetroException("The reader document does not belong to this reader publication")
