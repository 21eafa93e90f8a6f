/*
 * Maps `kind` to one login provider and calls the shared provider handler with it each time it is
 * invoked.
 */
package app.login2

import app.login.LoginProvider
import app.signup.MultiActionLambda

class SocialLoginLambda(private val onProvider: MultiActionLambda, private val kind: Int) : () -> Unit {
  override fun invoke() {
    // Kinds 0 through 4 select a fixed provider. Any other value, including negative ones, selects
    // Microsoft.
    when (kind) {
      0 -> onProvider(LoginProvider.Feide)
      1 -> onProvider(LoginProvider.Facebook)
      2 -> onProvider(LoginProvider.Google)
      3 -> onProvider(LoginProvider.UNILogin)
      4 -> onProvider(LoginProvider.Skolon)
      else -> onProvider(LoginProvider.Microsoft)
    }
  }
}
