// Settles R8-renamed names of the Facebook SDK (com.facebook): the first commit's calls stay as written.
package R6

/** com.facebook.AccessTokenSource. */
typealias g_2 = com.facebook.AccessTokenSource
