@file:JvmName("TelnetroExceptionKt")

package com.telnetro.readingsystem.exception

import com.telnetro.nativebridge.message.NativeBridgeErrorResponse

/**
 * Existing TelnetroExceptions pass through unchanged so their errorType and stack are kept; others
 * are wrapped with the original as cause.
 */
public fun Throwable.toTelnetroException(): TelnetroException {
    return when (this) {
        is TelnetroException -> this
        else -> TelnetroException(message, cause = this)
    }
}

/**
 * Carries the bridge's error fields over directly; no cause is attached.
 */
public fun NativeBridgeErrorResponse.toTelnetroException(): TelnetroException {
    return TelnetroException(message, errorType, namespace, stack)
}
