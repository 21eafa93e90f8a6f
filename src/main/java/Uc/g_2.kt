// Settles R8-renamed names of AppAuth (net.openid.appauth): the first commit's calls stay as written.
package Uc

/** net.openid.appauth.AuthorizationResponse (the Microsoft sign-in response). */
typealias g_2 = net.openid.appauth.AuthorizationResponse
