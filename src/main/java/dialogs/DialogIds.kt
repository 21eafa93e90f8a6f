package dialogs

import java.util.UUID

/** Ids of dialog windows. */
object DialogIds {
    /** A new random id, for rememberSaveable. */
    @JvmField
    val generator: () -> UUID = { UUID.randomUUID() }
}
