/*
 * Holds the state that a suspended UserRepository.fetchProfile call carries over. invokeSuspend
 * puts the resumed value into value, not result, and calls fetchProfile again with this object and
 * three null arguments.
 */
package app.library2;

import com.dorbelia.core.models.ProviderOrigin;

import java.util.Map;

public final class AccountCheckoutContinuation extends qc.c {
    public int labelState;
    public Object result;
    public Object value;
    public final UserRepository owner;
    public Map params;
    public ProviderOrigin providerOrigin;
    public String token;

    public AccountCheckoutContinuation(UserRepository userRepository, qc.c continuation) {
        super(continuation);
        this.owner = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // ORing in Integer.MIN_VALUE sets only the sign bit, so a stored label of 2 becomes
        // 0x80000002 and its low bits are kept.
        this.labelState |= Integer.MIN_VALUE;
        return UserRepository.fetchProfile(this.owner, null, null, null, this);
    }
}
