package app.reader

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.exception.TelnetroException

/**
 * Null for a success, otherwise the error's exception.
 */
val TelnetroResult<*>.errorOrNull: TelnetroException?
    get() = (this as? TelnetroResult.Error)?.exception

/**
 * Null for an error, otherwise the untyped success data.
 */
val TelnetroResult<*>.successDataOrNull: Any?
    get() = (this as? TelnetroResult.Success<*>)?.data

/** The success data of [result] with its type, or null for an error. */
@JvmName("successDataOf")
fun <T> successDataOrNull(result: TelnetroResult<T>): T? = (result as? TelnetroResult.Success<T>)?.data

/** The error's exception, or null for a success (the call form the book bite fetch uses). */
fun TelnetroResult<*>.errorOrNull(): TelnetroException? = (this as? TelnetroResult.Error)?.exception

/** The success data with its type, or null for an error (the call form the book bite fetch uses). */
fun <T> TelnetroResult<T>.successDataOrNull(): T? = (this as? TelnetroResult.Success<T>)?.data
