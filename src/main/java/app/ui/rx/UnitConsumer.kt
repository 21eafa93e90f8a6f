package app.ui.rx

// No-op one-argument callback used as the default item handler.
class UnitConsumer(@JvmField val kind: Int) : (Any) -> Any? {
    override fun invoke(it: Any): Any? = when (kind) {
        0 -> Unit
        else -> Unit
    }

    /**
     * Both instances ignore their argument; the view-model base takes the kind 1 instance as its
     * default item handler.
     */
    companion object {
        @JvmField
        val NOOP_CONSUMER = UnitConsumer(0)

        @JvmField
        val NOOP_CONSUMER_ALT = UnitConsumer(1)
    }
}
