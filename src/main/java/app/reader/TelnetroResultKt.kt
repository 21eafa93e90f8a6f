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
