package components

import inject.ProviderHandler

/** A provider whose delegate is given later, once; [handler] is told when it arrives. */
class DeferredProvider(@JvmField var handler: ProviderHandler?) {
    @JvmField var delegate: Any? = NOT_SET

    companion object {
        @JvmField
        val NOT_SET = Any()
    }
}
