package app.groups

import com.dorbelia.core.models.GroupStats

class GroupPersonsHandler : Qb.d_2<Any>, Qb.f_2<Any, Any> {

    val kind: Int

    val viewModel: GroupOverviewViewModel

    constructor(viewModel: GroupOverviewViewModel, kind: Int) {
        this.kind = kind
        this.viewModel = viewModel
    }

    /**
     * Pairs every person with their avatar, then combines all avatar streams into one map keyed by
     * uid.
     */
    override fun apply_2(o: Any): Any {
        val stats = o as GroupStats
        val persons = stats.persons
        val acc = persons.map { person ->
            viewModel.avatarRepository.getAvatar(person.uid).n(UserAvatarMapper(person))
        }
        // Mapper kind 9 turns the combined array of uid and avatar pairs into a map; later
        // duplicates of a uid win.
        return Nb.e_2.f(acc, ResultMappers(9))
    }

    override fun b(o: Any) {
        // Kind 0 publishes errors; kinds 1 and others only build strings from their input.
        when (kind) {
            0 -> {
                val throwable = o as Throwable
                viewModel.errorMessageSubject.B(throwable.message ?: "")
            }
            1 -> {
                val stats = o as GroupStats
                viewModel.cipherWrapper
                stats.persons.map { it.uid }.toString()
            }
            else -> {
                val list = o as List<*>
                viewModel.cipherWrapper
                list.isEmpty()
                list.toString()
            }
        }
    }

    /**
     * The tag is ignored; this always builds kind 2.
     */
    constructor(viewModel: GroupOverviewViewModel, tag: String) : this(viewModel, 2)
}
