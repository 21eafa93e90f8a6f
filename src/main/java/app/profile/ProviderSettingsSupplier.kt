/*
 * Reads the profile's libraryCardData: index 0 returns its current value, and any other index
 * passes its source to Z8.b_2.Q.
 */
package app.profile

class ProviderSettingsSupplier(
    val container: ProfileViewModel,
    val index: Int
) : () -> Any? {

    override operator fun invoke(): Any? {
        when (index) {
            0 -> {
                return container.libraryCardData.current()
            }

            else -> {
                return Z8.b_2.Q(container.libraryCardData.source)
            }
        }
    }
}
