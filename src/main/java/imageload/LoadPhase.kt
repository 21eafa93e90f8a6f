package imageload

/** The two ends of an image's fade-in. */
enum class LoadPhase { Empty, Loaded }
