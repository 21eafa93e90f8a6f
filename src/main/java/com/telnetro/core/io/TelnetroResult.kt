/*
 * Holds either a value or a TelnetroException; onSuccess and onError run their callback only for
 * the matching case and return the same instance, so calls chain.
 */
package com.telnetro.core.io

import com.telnetro.readingsystem.exception.TelnetroException

sealed class TelnetroResult<out T> {
    data class Success<T>(val data: T) : TelnetroResult<T>()
    data class Error(val exception: TelnetroException) : TelnetroResult<Nothing>()

    fun onSuccess(action: (T) -> Unit): TelnetroResult<T> {
        if (this is Success) {
            action(data)
        }
        return this
    }

    fun onError(action: (TelnetroException) -> Unit): TelnetroResult<T> {
        if (this is Error) {
            action(exception)
        }
        return this
    }
}
