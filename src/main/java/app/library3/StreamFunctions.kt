package app.library3

import app.library2.ProfileMembershipFunctions
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.MergedMemberships
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

/** Stream operators shared by the library3 sources. */
object StreamFunctions {
    /** Scanner results: each code passes once until a different one is read. */
    @JvmField
    val resultTransform = ObservableTransformer<String, String> { upstream -> upstream.distinctUntilChanged() }

    /** A profile and its linked profiles merged into one set of memberships. */
    @JvmField
    val profileMapper = BiFunction<BaseProfile, List<BaseProfile>, MergedMemberships> { profile, linked ->
        ProfileMembershipFunctions(1).apply(profile, linked) as MergedMemberships
    }
    /** The latest value of each group stream, the groups that loaded. */
    @JvmField
    val loanCombiner = Function<Array<Any>, List<Group>> { results ->
        @Suppress("UNCHECKED_CAST")
        ProfileMembershipFunctions(9).apply(results) as List<Group>
    }
}
