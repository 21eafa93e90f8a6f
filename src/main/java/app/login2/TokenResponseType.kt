/*
 * Gson TypeToken subclass that carries the CustomTokenLoginResponse type for parsing.
 */
package app.login2

import com.dorbelia.core.models.CustomTokenLoginResponse
import com.google.gson.reflect.TypeToken

class TokenResponseType : TypeToken<CustomTokenLoginResponse>()
