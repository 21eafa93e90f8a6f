/*
 * Signals outdated visible pages under the fixed error type VISIBLE_PAGE_OUTDATED.
 */
package com.telnetro.readingsystem.exception

public class VisiblePagesOutdatedException(message: String) : TelnetroException(message, "VISIBLE_PAGE_OUTDATED")
