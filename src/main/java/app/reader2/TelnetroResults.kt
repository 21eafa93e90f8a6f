package app.reader2

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.toTelnetroException

/**
 * The value of a result for the engine interfaces' plain suspend forms, which return the value
 * and throw the error (the callback forms hand the same result to onSuccess or onError).
 */
internal fun <T> TelnetroResult<T>.dataOrThrow(): T = when (this) {
    is TelnetroResult.Success -> data
    is TelnetroResult.Error -> throw exception
}

/** [error] as a TelnetroException (the static form of Throwable.toTelnetroException()). */
internal fun toTelnetroException(error: Throwable): TelnetroException = error.toTelnetroException()
