// Settles R8-renamed names of androidx.credentials: the first commit's calls stay as written.

package o2

/** androidx.credentials.GetCredentialResponse (a = credential). */
typealias k = androidx.credentials.GetCredentialResponse
