package session

import media.TrackSelectionSettings

/** The player of a media session, as commands see it. */
interface SessionPlayer {
    fun setTrackSelectionParameters(parameters: TrackSelectionSettings)
}
