/*
 * A no-argument function over a GarraRioFragment, picked by kind. Kind 0 calls the activity's
 * navigateFromFragmentArgs with the fragment and null and yields Unit. Kind 1 yields the fragment
 * itself. Any other kind yields the fragment's viewModelFactory. The companion passes the card's
 * arguments unchanged to joinCodeCard.
 */
package app.garrario

import com.dorbelia.library.MainActivity
import com.dorbelia.library.join_codes.GarraRioFragment

public class GarraRioFragmentProvider(
    public val fragment: GarraRioFragment,
    public val kind: Int,
) : kotlin.jvm.internal.Lambda<Any>(0), kotlin.jvm.functions.Function0<Any> {
    public override fun invoke(): Any = when (kind) {
        0 -> {
            val main: MainActivity? = fragment.getMainActivity()
            // With no MainActivity attached, kind 0 does nothing but still returns Unit.
            if (main != null) {
                main.navigateFromFragmentArgs(fragment, null)
            }
            Unit
        }
        1 -> {
            fragment
        }
        else -> {
            fragment.viewModelFactory
        }
    }

    public companion object {
        /** The shown join code's card, in compiled form (see joinCodeCard). */
        @JvmStatic
        public fun JoinCodeCard(
            code: com.dorbelia.core.models.JoinCode,
            actions: GarraRioFragmentProvider,
            createCode: Function2<Any?, Any?, Any?>,
            withLink: Boolean,
            composer: androidx.compose.runtime.Composer,
            changed: Int,
        ): Unit = joinCodeCard(code, actions, createCode, withLink, composer, changed)
    }
}
