/*
 * Runs a suspending block and hands a Success's data to the result handler or an Error's exception
 * to the failure handler.
 */
package app.epub.encryption

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.exception.TelnetroException

/**
 * Turns a TelnetroResult into a call to exactly one of the two handlers.
 */
internal class ResultDispatcher<T>(private val block: suspend () -> TelnetroResult<T>, private val resultHandler: (result: T) -> Unit, private val failureHandler: (exception: TelnetroException) -> Unit) {
	
	companion object {

		/**
		 * For blocks whose success data is unused: the data is dropped and action runs without
		 * arguments.
		 */
		fun <T> forAction(block: suspend () -> TelnetroResult<T>, action: () -> Unit, failureHandler: (exception: TelnetroException) -> Unit) = ResultDispatcher(block = block, resultHandler = { action() }, failureHandler = failureHandler)
	}

	suspend fun dispatch() {
		// An exception thrown by block, rather than returned as an Error, reaches neither handler
		// and escapes dispatch.
		when (val result = block()) {
			is TelnetroResult.Success -> resultHandler(result.data)
			is TelnetroResult.Error -> failureHandler(result.exception)
		}
	}
}
