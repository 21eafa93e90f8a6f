/*
 * Builds a shelf configuration from a map with "education" and "library" sections, turning each
 * section's "blocks" list into curation shelves. The given key becomes the configuration's id and
 * is passed to every shelf.
 */
package com.dorbelia.core.models

class ShelfLibraryConfig(
    override val id: String,
    val educationShelves: List<OrganizationCurationShelves> = listOf(),
    val libraryShelves: List<OrganizationCurationShelves> = listOf()
) : Mappable {
    companion object {
        const val EDUCATION = "education"
        const val LIBRARY = "library"

        /**
         * If a section or its "blocks" entry is absent or has another type, that side gets an
         * empty shelf list. For example, a map with only an education section holding two blocks
         * gives two education shelves and no library shelves.
         */
        fun fromMap(data: Map<String, Any>, key: String): ShelfLibraryConfig {
            val education = data["education"] as? Map<String, Any>
            val library = data["library"] as? Map<String, Any>

            val educationSections = education?.get("blocks") as? List<Map<String, Any>>
            val educationShelves = educationSections?.map { block ->
                OrganizationCurationShelves.fromMap(block, key)
            } ?: listOf()

            val librarySections = library?.get("blocks") as? List<Map<String, Any>>
            val librariesShelves = librarySections?.map { block ->
                OrganizationCurationShelves.fromMap(block, key)
            } ?: listOf()

            return ShelfLibraryConfig(
                key,
                educationShelves = educationShelves,
                libraryShelves = librariesShelves
            )
        }
    }
}
