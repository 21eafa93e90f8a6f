package graph

import com.facebook.AccessToken
import com.facebook.AccessTokenManager

/** The current Facebook access token, kept by the SDK's token manager. */
class TokenManager private constructor(private val manager: AccessTokenManager) {
    val currentToken: AccessToken? get() = manager.currentAccessToken

    /** Sets (or clears, with null) the current token; the SDK manager always saves it to its cache. */
    fun setCurrentToken(token: AccessToken?, saveToCache: Boolean) {
        manager.currentAccessToken = token
    }

    companion object {
        fun getInstance(): TokenManager = TokenManager(AccessTokenManager.getInstance())
    }
}
