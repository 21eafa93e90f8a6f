package app.profile

import app.library2.UserRepository

// Kind 2 of StatsPipelineMapper (app/profile/StatsPipelineMapper.kt), split off from it with its body
// as the first commit has it: nothing constructs that kind, and UserRepository.loadAll stands nowhere.
class StatsPipelineMapperUnbuiltKinds(
    val container: ProfileViewModel,
    val index: Int
) {
    fun apply(from: Any): Any {
        when (index) {
            2 -> {
                from as List<*>
                val libraryRepo = container.profileRepository as UserRepository
                // The incoming list is only cast to check its type; its contents are not used.
                return Xb.h_2(Yb.b_2({ libraryRepo.loadAll() }, 0), 2)
            }

            else -> throw IllegalArgumentException("kind $index")
        }
    }
}
