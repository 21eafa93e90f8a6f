package com.telnetro.readingsystem.exception

/**
 * Thrown when the data the reading engine asked for (a publication resource or sync-media file)
 * could not be fetched from its data source.
 */
public class DataFetchFailureException(cause: Throwable? = null) :
    TelnetroException("The requested data could not be fetched", cause = cause)
