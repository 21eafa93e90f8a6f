package com.telnetro.readingsystem.base

import com.telnetro.readingsystem.exception.TelnetroException

/** Receives the result of a callback-style engine call. */
typealias SuccessCallback<T> = (T) -> Unit

/** Called when a callback-style engine call completes without a result. */
typealias VoidCallback = () -> Unit

/** Receives the error of a callback-style engine call. */
typealias ErrorCallback = (TelnetroException) -> Unit

/** Receives the progress (0 to 1) of a long engine operation. */
typealias ProgressCallback = (Double) -> Unit
