package app.callbacks

import app.downloads.Result
import app.library2.LoanRepository
import app.ui.rx.RxFragment
import com.google.android.gms.tasks.OnFailureListener
import io.reactivex.rxjava3.functions.Predicate
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * One adapter serving many callback roles; type picks which branch b takes, and target is cast to
 * whatever that role expects.
 * The kinds nothing constructs are in DispatchAdapterUnbuiltKinds.
 */
class DispatchAdapter : Qb.d_2<Any>,
    OnFailureListener, Predicate<Any> {

    val type:Int

    var target: Any?

    constructor(target: Any?, type: Int){
        this.type = type
        this.target = target
    }

    override fun b(o: Any) {
        when (type) {
            23 -> {
                val list = o as List<*>
                val label = (target as LoanRepository).simpleName
                // The label and size are read but nothing is returned or stored.
                list.size
            }
            else -> throw IllegalStateException("kind $type")
        }
    }

    override fun onFailure(exception: Exception) {
        (target as Continuation<Any?>).resume(Result(null))
    }

    override fun test(it: Any): Boolean {
        return !(target as RxFragment).isRemoving
    }
}
