package app.main

/**
 * The current project as the activity's handler reads it (first of the project/user pair it is
 * sent): whether a country is set for it.
 */
interface GroupListState {
    fun hasCountry(): Boolean
}
