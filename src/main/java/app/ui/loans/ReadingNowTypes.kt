package app.ui.loans

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// The reading-now row's holders (ReadingNowSection, BookRowLazyScope, BookRowItem, BookListContent), written from
// what the home hands ReadingNowComposables.ReadingNowBooks (app.home.HomeNavigation).

/**
 * The compiled form of a plain function reference adapted to a suspend one (the row's book-id action): calls
 * the [receiver] with the argument; [kind] is R8's merged-class kind.
 */
@Suppress("UNCHECKED_CAST")
class SuspendConversionReference(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int,
    private val kind: Int,
) : kotlin.jvm.internal.AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), suspend (Any?) -> Any? {
    private val function = receiver as Function1<Any?, Any?>

    override suspend fun invoke(arg: Any?): Any? {
        function.invoke(arg)
        return Unit
    }
}

/** The reading-now row's fixed item: a leading gap before the first book. */
object ReadingNowSingletons {
    @JvmField
    val leadingItem: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.width(8.dp)) }
}
