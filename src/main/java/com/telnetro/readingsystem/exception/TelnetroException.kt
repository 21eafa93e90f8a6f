/*
 * Base exception that carries an error type, "undefined" by default, plus optional namespace and
 * stack text.
 */
package com.telnetro.readingsystem.exception

public open class TelnetroException(
    message: String?,
    public val errorType: String = "undefined",
    public val namespace: String? = null,
    public val stack: String? = null,
    cause: Throwable? = null
) : Exception(message, cause)
