package app.ui.rx

// No-op zero-argument callback used by the fragment and view-model bases.
class UnitSupplier(@JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> Unit
        else -> Unit
    }

    /**
     * Both instances behave identically; the fragment base uses kind 0 and the view-model base
     * uses kind 1.
     */
    companion object {
        @JvmField
        val NOOP_SUPPLIER = UnitSupplier(0)

        @JvmField
        val NOOP_SUPPLIER_ALT = UnitSupplier(1)
    }
}
