package ui

import com.dorbelia.library.R

/**
 * The main tabs of the bottom bar, each with the destination of the fragment navigation graph it
 * opens. Community is shown only when the signed-in user has groups (see MainActivity.tabsState).
 */
enum class MainTab(val destinationId: Int) {
    Home(R.id.home),
    Library(R.id.LibraryFragment),
    Search(R.id.search_library_fragment),
    Community(R.id.community),
}
