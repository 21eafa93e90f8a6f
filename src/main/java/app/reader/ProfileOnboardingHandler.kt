package app.reader

import reader.ReaderViewModel

import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Stat
import io.reactivex.rxjava3.core.Observable
import org.joda.time.DateTime

/**
 * Loads the stats of a profile; on accept, stores the profile on the
 * [ReaderViewModel] and publishes its onboarding state.
 */
class ProfileOnboardingHandler(val viewModel: ReaderViewModel) : Qb.f_2<BaseProfile, Observable<Stat>>, Qb.d_2<BaseProfile> {
    override fun apply_2(profile: BaseProfile): Observable<Stat> {
        val today = DateTime()
        // Requests stats for the current year only. The same DateTime is passed to the mapper, so
        // both use one instant.
        return viewModel.statsRepository.getYearsStats(profile.id, listOf(today.year.toString()))
                .map { StatsViewModel.fromStatsResponse(it, today) }
    }

    override fun b(onboarding: BaseProfile) {
        // Replaces the profile that later stats entries read historyConsent from.
        viewModel.readerProfile = onboarding
        viewModel.readerStateSubject.onNext(viewModel.readerStateSubject.value!!.copy(completedListenAndReadOnboarding = onboarding.completeOnboardings.listenAndRead))
    }

}
