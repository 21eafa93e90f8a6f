package com.telnetro.readingsystem.base

/**
 * How much the reader view logs, from most to least verbose: a message is logged when the set level
 * is at or below the message's level.
 */
enum class WebViewLogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
}
