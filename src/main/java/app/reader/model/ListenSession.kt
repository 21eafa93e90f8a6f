package app.reader.model

import app.reader.listen.ListenSource

/** A listening session in the reader: what is read aloud, its title and whether it plays. */
data class ListenSession(
    val source: ListenSource,
    val title: String = "",
    val isPlaying: Boolean = false,
)
