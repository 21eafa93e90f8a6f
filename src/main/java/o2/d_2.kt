// Settles R8-renamed names of androidx.credentials: the first commit's calls stay as written.

package o2

/** androidx.credentials.CredentialManagerCallback (b = onResult, a = onError). */
typealias d_2<R, E> = androidx.credentials.CredentialManagerCallback<R, E>
