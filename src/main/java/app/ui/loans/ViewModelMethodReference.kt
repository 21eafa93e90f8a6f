package app.ui.loans

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A bound reference to one of a view model's methods (viewModel::getCoverUrl and the like), as the
 * route screens build it: arity, receiver, owner class, method name, JVM signature, flags and the
 * id of the call site. Invoking it calls the named method on the receiver with the arguments given.
 */
class ViewModelMethodReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val id: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    () -> Any?, (Any?) -> Any?, (Any?, Any?) -> Any?, (Any?, Any?, Any?) -> Any? {

    private val method by lazy {
        // The signature's own JVM descriptor picks the overload: name(...)Result.
        val descriptor = signature.substringAfter(name)
        owner.declaredMethods.first { it.name == name && descriptorOf(it) == descriptor }
            .apply { isAccessible = true }
    }

    // A suspend method's reference passes the continuation as its last argument.
    private fun callMethod(vararg args: Any?): Any? = try {
        method.invoke(boundReceiver, *args)
    } catch (e: java.lang.reflect.InvocationTargetException) {
        throw e.targetException
    }

    override fun invoke(): Any? = callMethod()

    override fun invoke(p1: Any?): Any? = callMethod(p1)

    override fun invoke(p1: Any?, p2: Any?): Any? = callMethod(p1, p2)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = callMethod(p1, p2, p3)

    private companion object {
        fun descriptorOf(m: java.lang.reflect.Method): String =
            m.parameterTypes.joinToString("", "(", ")") { typeDescriptor(it) } + typeDescriptor(m.returnType)

        fun typeDescriptor(c: Class<*>): String = when {
            c == Void.TYPE -> "V"
            c == java.lang.Boolean.TYPE -> "Z"
            c == java.lang.Integer.TYPE -> "I"
            c == java.lang.Long.TYPE -> "J"
            c == java.lang.Double.TYPE -> "D"
            c == java.lang.Float.TYPE -> "F"
            c == java.lang.Short.TYPE -> "S"
            c == java.lang.Byte.TYPE -> "B"
            c == Character.TYPE -> "C"
            c.isArray -> c.name.replace('.', '/')
            else -> "L" + c.name.replace('.', '/') + ";"
        }
    }
}
