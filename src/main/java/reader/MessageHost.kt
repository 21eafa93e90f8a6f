// Settles an R8-renamed name of the app's own types: the first commit's calls stay as written.
package reader

/**
 * reader.MessageHost = (Boolean) -> Unit: the community graph's flag callback. The create-group
 * route hands it on as DispatchLambda kind 13's first capture, which calls it with true before
 * popping back and showing the new group's join code.
 */
typealias MessageHost = (Boolean) -> Unit
