package app.garrario

import androidx.lifecycle.b0_2
import androidx.lifecycle.j_2

/**
 * Shared lazy-state thunk; the kind decides how source is read, so source must match the type that
 * kind expects.
 */
public class ViewModelStateLambda(
    public val source: Any,
    public val kind: Int,
) : kotlin.jvm.internal.Lambda<Any>(0), kotlin.jvm.functions.Function0<Any> {
    /**
     * Kinds 15 and 18 need a Function0 and 4 takes any value; all other kinds need a Lazy whose
     * value is a b0_2, or the cast throws.
     */
    public override fun invoke(): Any = when (kind) {
        0 -> {
            val storeOwner: b0_2 = (source as Lazy<*>).value as b0_2
            // Even kinds from 0 to 28, and every kind not listed, return g() of the resolved
            // owner.
            storeOwner.g()
        }
        1 -> {
            val storeOwner: b0_2 = (source as Lazy<*>).value as b0_2
            // Odd kinds from 1 to 27 (but not 15) fall back to J2.a_2.b when the owner is not a
            // j_2 or e() gives null.
            val owner: j_2? = storeOwner as? j_2
            owner?.e() ?: J2.a_2.b
        }
        2 -> {
            val storeOwner: b0_2 = (source as Lazy<*>).value as b0_2
            storeOwner.g()
        }
        3 -> {
            val storeOwner: b0_2 = (source as Lazy<*>).value as b0_2
            val owner: j_2? = storeOwner as? j_2
            owner?.e() ?: J2.a_2.b
        }
        4 -> {
            // The source is returned as it is, not read through a Lazy.
            source
        }
        5 -> {
            val storeOwner: b0_2 = (source as Lazy<*>).value as b0_2
            storeOwner.g()
        }
        6 -> {
            val storeOwner: b0_2 = (source as Lazy<*>).value as b0_2
            val owner: j_2? = storeOwner as? j_2
            owner?.e() ?: J2.a_2.b
        }
        7 -> {
            val storeOwner: b0_2 = (source as Lazy<*>).value as b0_2
            storeOwner.g()
        }
        8 -> {
            val storeOwner: b0_2 = (source as Lazy<*>).value as b0_2
            val owner: j_2? = storeOwner as? j_2
            owner?.e() ?: J2.a_2.b
        }
        9 -> {
            val storeOwner: b0_2 = (source as Lazy<*>).value as b0_2
            storeOwner.g()
        }
        10 -> {
            val storeOwner: b0_2 = (source as Lazy<*>).value as b0_2
            val owner: j_2? = storeOwner as? j_2
            owner?.e() ?: J2.a_2.b
        }
        11 -> {
            val storeOwner: b0_2 = (source as Lazy<*>).value as b0_2
            storeOwner.g()
        }
        12 -> {
            val storeOwner: b0_2 = (source as Lazy<*>).value as b0_2
            val owner: j_2? = storeOwner as? j_2
            owner?.e() ?: J2.a_2.b
        }
        13 -> {
            val storeOwner: b0_2 = (source as Lazy<*>).value as b0_2
            storeOwner.g()
        }
        14 -> {
            val storeOwner: b0_2 = (source as Lazy<*>).value as b0_2
            val owner: j_2? = storeOwner as? j_2
            owner?.e() ?: J2.a_2.b
        }
        15 -> {
            (source as kotlin.jvm.functions.Function0<*>).invoke()
            Unit
        }
        16 -> {
            val storeOwner: b0_2 = (source as Lazy<*>).value as b0_2
            storeOwner.g()
        }
        17 -> {
            val storeOwner: b0_2 = (source as Lazy<*>).value as b0_2
            val owner: j_2? = storeOwner as? j_2
            owner?.e() ?: J2.a_2.b
        }
        18 -> {
            (source as kotlin.jvm.functions.Function0<*>).invoke()
            Unit
        }
        19 -> {
            val storeOwner: b0_2 = (source as Lazy<*>).value as b0_2
            storeOwner.g()
        }
        20 -> {
            val storeOwner: b0_2 = (source as Lazy<*>).value as b0_2
            val owner: j_2? = storeOwner as? j_2
            owner?.e() ?: J2.a_2.b
        }
        21 -> {
            val storeOwner: b0_2 = (source as Lazy<*>).value as b0_2
            storeOwner.g()
        }
        22 -> {
            val storeOwner: b0_2 = (source as Lazy<*>).value as b0_2
            val owner: j_2? = storeOwner as? j_2
            owner?.e() ?: J2.a_2.b
        }
        23 -> {
            val storeOwner: b0_2 = (source as Lazy<*>).value as b0_2
            storeOwner.g()
        }
        24 -> {
            val storeOwner: b0_2 = (source as Lazy<*>).value as b0_2
            val owner: j_2? = storeOwner as? j_2
            owner?.e() ?: J2.a_2.b
        }
        25 -> {
            val storeOwner: b0_2 = (source as Lazy<*>).value as b0_2
            storeOwner.g()
        }
        26 -> {
            val storeOwner: b0_2 = (source as Lazy<*>).value as b0_2
            val owner: j_2? = storeOwner as? j_2
            owner?.e() ?: J2.a_2.b
        }
        27 -> {
            val storeOwner: b0_2 = (source as Lazy<*>).value as b0_2
            storeOwner.g()
        }
        28 -> {
            val storeOwner: b0_2 = (source as Lazy<*>).value as b0_2
            val owner: j_2? = storeOwner as? j_2
            owner?.e() ?: J2.a_2.b
        }
        else -> {
            val storeOwner: b0_2 = (source as Lazy<*>).value as b0_2
            storeOwner.g()
        }
    }
}
