package app.links

/** Launches a web address outside the app. */
fun interface LinkLauncher {
    fun launch(url: String)
}
