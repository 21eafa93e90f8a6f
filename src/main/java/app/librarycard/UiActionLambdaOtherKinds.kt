/*
 * Runs one of two background requests when invoked as a no-argument action, chosen by switchCase.
 * Each secondary constructor fixes switchCase (3 for the loan form, 2 for the group form) and puts
 * its arguments into the generic param slots, so invoke casts each slot back to the type that
 * constructor gave it. On each request path, a shared Boolean state is set true before a request
 * coroutine is launched in the stored scope. invoke returns without waiting for that coroutine.
 */
package app.librarycard

import androidx.compose.runtime.MutableState
import app.elridex.RequestLoanCoroutine
import app.credential.GroupListState
import app.credential.isPending
import app.groups.GroupRequestCoroutine
import kotlinx.coroutines.flow.Flow
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.FilterType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

/**
 * The kinds of the merged UiActionLambda that nothing in the build constructs: 2 sends a group
 * request, anything else requests a loan (RequestLoanCoroutine, GroupRequestCoroutine,
 * GroupListState stand nowhere). Left out of the build.
 */
class UiActionLambdaOtherKinds private constructor(
    val switchCase: Int,
    val value: MutableState<*>,
    val param3: MutableState<*>,
    val param4: Any?,
    val param5: Any?,
    val param6: Any?,
    val param7: Any?,
    val param8: Any?,
    val param9: Any?
) : Lambda<Any>(0), Function0<Any> {

    /**
     * Loan form with switchCase 3, which invoke handles in its else branch: param4 is the book,
     * param5 the scope, and param7 the action run instead of a loan.
     */
    constructor(
        param4: Book?,
        param7: () -> Unit,
        param5: CoroutineScope,
        value: MutableState<*>,
        param9: Function2<*, *, *>,
        param3: MutableState<*>,
        param6: Function1<*, *>,
        param8: Function2<*, *, *>
    ) : this(3, value, param3, param4, param5, param6, param7, param8, param9)

    /**
     * Group form with switchCase 2: param5 selects between a request and the param9 callback,
     * param4 is the group state checked for pending, param7 is the scope and param8 the text
     * passed on.
     */
    constructor(
        param5: String?,
        param4: GroupListState?,
        param7: CoroutineScope,
        value: MutableState<*>,
        param6: Function1<*, *>,
        param8: String?,
        param3: MutableState<*>,
        param9: ((String?) -> Unit)?
    ) : this(2, value, param3, param4, param5, param6, param7, param8, param9)

    override fun invoke(): Any {
        when (switchCase) {
            2 -> {
                val text = param8 as String?
                if ((param5 as String?) != null) {
                    val flag = value as MutableState<Boolean>
                    flag.value = true
                    if (flag.value) {
                        val group = param4 as GroupListState?
                        if (group == null || !isPending(group)) {
                            // A request starts only when there is no group state or the state is
                            // not pending. With a pending group, the flag is set but no second
                            // request is launched.
                            val request = GroupRequestCoroutine(param6 as Function1<*, *>, text, param3)
                            (param7 as CoroutineScope).launch {
                                request.run()
                            }
                        }
                    }
                } else {
                    (param9 as ((String?) -> Unit)?)?.invoke(text)
                }
            }
            else -> {
                // Any switchCase other than 2 lands here, including the 3 set by the loan
                // constructor.
                val book = param4 as Book?
                val type: BookType? = book?.type
                // A null book or null type gives -1 and goes on to the loan request. Only a mapped
                // value of 1 runs param7 instead.
                if ((if (type == null) -1 else d5.i_2.`$EnumSwitchMapping$0`[type.ordinal]) == 1) {
                    (param7 as () -> Unit).invoke()
                } else {
                    val flag = value as MutableState<Boolean>
                    // The flag is set before the launch and is also handed to RequestLoanCoroutine
                    // as its last argument.
                    flag.value = true
                    val requestLoan = RequestLoanCoroutine(
                        param9 as Function2<*, *, *>,
                        book,
                        param3,
                        param6 as Function1<*, *>,
                        param8 as Function2<*, *, *>,
                        flag
                    )
                    (param5 as CoroutineScope).launch {
                        requestLoan.run()
                    }
                }
            }
        }
        // The launched coroutines keep running after invoke has returned.
        return Unit
    }

}
