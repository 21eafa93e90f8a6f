package app.groups

/** Progress of a one-off action on a screen (join, checkout, save): not started, running, done. */
enum class LoadingState {
    Waiting,
    Loading,
    Finished
}
