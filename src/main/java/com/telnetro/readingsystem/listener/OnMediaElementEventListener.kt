/*
 * Callback contract for media elements embedded in publication content. It reports readiness,
 * play, pause, seek, waiting and current-time changes, and whether the element lies inside or
 * outside the visible pages. Every callback receives the same type of media element event data.
 */
package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.PublicationMediaElementEngineEventData

/**
 * Receives events of media elements in the content.
 */
interface OnMediaElementEventListener {
    fun onMediaElementReady(event: PublicationMediaElementEngineEventData)
    fun onMediaElementPlay(event: PublicationMediaElementEngineEventData)
    fun onMediaElementPaused(event: PublicationMediaElementEngineEventData)
    fun onMediaElementSeeked(event: PublicationMediaElementEngineEventData)
    fun onMediaElementWaiting(event: PublicationMediaElementEngineEventData)
    fun onMediaElementInsideVisiblePages(event: PublicationMediaElementEngineEventData)
    fun onMediaElementOutsideVisiblePages(event: PublicationMediaElementEngineEventData)
    fun onMediaElementCurrentTimeChanged(event: PublicationMediaElementEngineEventData)
}
