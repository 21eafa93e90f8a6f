package app.main

import app.profile.ProfileLambda
import app.util.SubjectUtils
import com.dorbelia.core.models.BaseProfile
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3

class ProfileCombiner(val owner: LibraryViewModel, val kind: Int) : Function<Any, Any>, Function3<Any, Any, Any, Any> {

    override fun apply(p0: Any): Any {
        when (kind) {
            0 -> {
                val response = p0 as BaseProfile
                // The current auth result is chained with a ProfileLambda built from the response.
                return owner.authService.current().k(ProfileLambda(response, 6))
            }
            else -> {
                val token = p0 as String
                val res = owner.authService.login(token)
                // Login results pass through the result mapper and then the follow-up mapper, in
                // that order.
                val withRecovery = res.k(ProfileMappers.resultMapper)
                return withRecovery.n(ProfileMappers.followUpMapper)
            }
        }
    }

    override fun apply(p1: Any, p2: Any, p3: Any): Any {
        val condition = p1 as Boolean
        val extraFlag = p2 as Boolean
        val predicate = p3 as Boolean

        // Every one of the three inputs must be true before the stored flags are read.
        if (!condition || !extraFlag || !predicate) {
            return false
        }

        // True only while neither flag is set
        val libVm = this.owner
        // requireValue is called on each flag, so both flags must already hold a value when this
        // runs.
        return !(SubjectUtils.requireValue(libVm.firstFlag) as Boolean) &&
            !(SubjectUtils.requireValue(libVm.secondFlag) as Boolean)
    }
}
