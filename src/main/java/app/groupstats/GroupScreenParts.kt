package app.groupstats

/** Fixed parts of the group details screen: the read-only name field keeps what it shows. */
object GroupScreenParts {
    @JvmField
    val onNameChange: (String) -> Unit = {}
}
