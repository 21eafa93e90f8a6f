package session

import com.facebook.AccessToken

/** The current Facebook access token, null when nobody is signed in with Facebook. */
fun currentSessionToken(): AccessToken? = AccessToken.getCurrentAccessToken()
