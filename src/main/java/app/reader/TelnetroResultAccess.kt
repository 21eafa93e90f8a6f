package app.reader

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.exception.TelnetroException
import xmlmodel.TimelineRange

/** The data of a successful [result], else null (the argument form NavigationContextLoader calls). */
fun <T> dataOrNull(result: TelnetroResult<T>): T? = result.successDataOrNull()

/** The exception of a failed [result], else null (the argument form NavigationContextLoader calls). */
fun errorOrNull(result: TelnetroResult<*>): TelnetroException? = result.errorOrNull()

/** A timeline range's start under its R8 name `a` (NavigationContextLoader reads range.a). */
val TimelineRange.a: Int get() = start
