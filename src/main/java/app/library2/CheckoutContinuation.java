/*
 * Holds the state that a suspended GroupRepository.loadGroup call carries over. invokeSuspend
 * stores the resumed value in value and calls the static loadGroup again with the owner, three
 * nulls and this object.
 */
package app.library2;

import com.dorbelia.core.models.ProviderOrigin;

import java.util.Map;

public final class CheckoutContinuation extends qc.c {
    public int labelState;
    public Object result;
    public Object value;
    public final GroupRepository owner;
    public Map params;
    public ProviderOrigin providerOrigin;
    public String token;

    public CheckoutContinuation(GroupRepository groupRepository, qc.c continuation) {
        super(continuation);
        this.owner = groupRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        // Only the sign bit changes here. A label of 1 becomes 0x80000001, and its lower 31 bits
        // stay the same.
        this.labelState |= Integer.MIN_VALUE;
        return GroupRepository.loadGroup(this.owner, null, null, null, this);
    }
}
