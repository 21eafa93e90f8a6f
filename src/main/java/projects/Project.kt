package projects

import com.dorbelia.core.models.Country

/**
 * One Firebase project per country; its id is "dorbelia-prod-<country code>".
 */
enum class Project(val country: Country) {
    Denmark(Country.Dk),
    Norway(Country.No),
    Finland(Country.Fi),
    Germany(Country.De),
    Sweden(Country.Se);

    val id: String get() = "dorbelia-prod-${country.code}"

    companion object {
        fun fromId(id: String): Project? = entries.firstOrNull { it.id == id }
    }
}
