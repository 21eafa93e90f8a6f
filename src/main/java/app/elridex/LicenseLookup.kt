package app.elridex

import com.dorbelia.core.models.Group
import com.dorbelia.core.models.License
import org.joda.time.DateTime
import settle.a
import settle.g

// Variant 0 counts the group's entries, any other variant checks for a license that has already started.
class LicenseLookup(
    val licensesByGroup: Map<String?, List<*>>,
    val group: Group,
    val variant: Int,
) : Function0<Any> {

    override fun invoke(): Any {
        val ref = group.id
        val selection = licensesByGroup.get(ref)
        return when (this.variant) {
            // A missing group counts as 0 rather than null.
            0 -> selection?.size ?: 0
            else -> {
                // Reports true for a license whose start comes before the current time.
                val match = selection?.firstOrNull { license ->
                    (license as License).start.g().a(DateTime().g()) < 0
                }
                match != null
            }
        }
    }
}
