package app.ui.components

/**
 * Suspending lambda that forwards its argument to [mapper] and returns the result.
 */
class TransformingCollector(
    val mapper: suspend (String) -> Any
) : suspend (String) -> Any {
    /**
     * Adds no behaviour; the mapper result is returned as is.
     */
    override suspend fun invoke(value: String): Any =
        mapper(value)
}
