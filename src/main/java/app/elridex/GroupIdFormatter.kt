/*
 * One-argument lambda that ignores its input: kind 0 returns the separator ", " and any other kind
 * returns Unit. The companion keeps one shared instance each for kinds 0, 1 and 2.
 */
package app.elridex

import kotlin.jvm.internal.Lambda

class GroupIdFormatter(arity: Int, val kind: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return if (this.kind == 0) ", " else Unit
    }

    companion object {
        @JvmField
        val SEPARATOR = GroupIdFormatter(1, 0)

        @JvmField
        val EMPTY_GROUP_HANDLER = GroupIdFormatter(1, 1)

        @JvmField
        val EMPTY_GROUP_CALLBACK = GroupIdFormatter(1, 2)
    }
}
