package sections

/**
 * The profile card's title (ProfileHeader): the profile's name, or its display name when the name is
 * missing or empty. [isEditable] is not read.
 */
@Suppress("UNUSED_PARAMETER")
fun profileTitle(name: String?, displayName: String, isEditable: Boolean): String = name?.ifEmpty { null } ?: displayName
