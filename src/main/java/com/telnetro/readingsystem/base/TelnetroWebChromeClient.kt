package com.telnetro.readingsystem.base

import android.webkit.WebChromeClient

/** The WebChromeClient of the reading system's WebView; apps may pass their own subclass. */
open class TelnetroWebChromeClient : WebChromeClient()
