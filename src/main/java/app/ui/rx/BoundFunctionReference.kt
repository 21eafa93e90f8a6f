package app.ui.rx

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The compiled form of a one-argument bound function reference (`viewModel::getCoverUrl`): invoking
 * it calls the named method of owner on receiver with the argument. kind tells the call sites apart.
 */
class BoundFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    private val method = owner.methods.first { it.name == name && it.parameterCount == 1 }

    override fun invoke(arg: Any?): Any? = method.invoke(boundReceiver, arg)
}
