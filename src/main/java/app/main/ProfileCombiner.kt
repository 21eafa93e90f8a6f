package app.main

import app.support.GroupListUtils
import com.dorbelia.core.models.BaseProfile
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3

class ProfileCombiner(val owner: LibraryViewModel, val kind: Int) : Function<Any, ObservableSource<out Any>>, Function3<Any, Any, Any, Any> {

    override fun apply(value: Any): ObservableSource<out Any> {
        when (kind) {
            0 -> {
                val response = value as BaseProfile
                // The organizations are offered when the profile has several and none of them selected.
                return owner.organizationRepository.observeOrganizations()
                    .filter { organizations -> organizations.size > 1 && organizations.none { it.id == response.selectedOrg } }
            }
            else -> {
                val token = value as String
                val res = owner.organizationRepository.getTheme(token)
                // The theme document of that name, once it exists, as its theme data.
                val withRecovery = res.filter(ProjectFlowFunctions.hasValue)
                return withRecovery.map(ProjectFlowFunctions.themeDataOf)
            }
        }
    }

    override fun apply(p1: Any, p2: Any, p3: Any): Any {
        val allowReconnect = p1 as Boolean
        val isOnline = p2 as Boolean
        val authFlag = p3 as Boolean

        // Every one of the three inputs must be true before the stored flags are read.
        if (!allowReconnect || !isOnline || !authFlag) {
            return false
        }

        // True only while neither flag is set
        val libVm = this.owner
        // requireValue is called on each flag, so both flags must already hold a value when this
        // runs.
        return !(GroupListUtils.requireValue(libVm.isReconnecting)) &&
            !(GroupListUtils.requireValue(libVm.isSelectingCountry))
    }
}
