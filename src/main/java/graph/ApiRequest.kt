package graph

import com.facebook.AccessToken

/** A Graph API request, with the access token it is made with. */
class ApiRequest(val accessToken: AccessToken?)
