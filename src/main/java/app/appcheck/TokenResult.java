/*
 * Pairs a token string with an optional Firebase exception; fromResponse builds a result from a
 * TokenResponse by casting its token field to String and leaving the exception null.
 */
package app.appcheck;

import tokendata.TokenResponse;

import com.google.android.gms.common.internal.F_2;
import com.google.firebase.FirebaseException;

public final class TokenResult {
    public final String token;
    public final FirebaseException exception;

    public TokenResult(String token, FirebaseException exception) {
        F_2.d(token);
        this.token = token;
        this.exception = exception;
    }

    public static TokenResult fromResponse(TokenResponse response) {
        F_2.g(response);
        return new TokenResult((String) response.token, null);
    }
}
