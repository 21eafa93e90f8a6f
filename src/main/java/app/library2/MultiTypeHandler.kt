/*
 * Serves as an RxJava Consumer and a Play services success listener over one target. With type 6,
 * accept calls target as a function; with type 27, it casts the value to Boolean and feeds it to a
 * ConnectivityMonitor's connectedSubject. onSuccess calls target as a function whatever the type.
 */
package app.library2

import app.books.repo.ConnectivityMonitor
import com.google.android.gms.tasks.OnSuccessListener
import kotlin.jvm.internal.Lambda
import io.reactivex.rxjava3.functions.Consumer

// The type code chosen at construction decides which role this instance plays and what target holds.
// The kinds nothing constructs are in MultiTypeHandlerUnbuiltKinds.
open class MultiTypeHandler : Consumer<Any>, OnSuccessListener<Any?> {

    @JvmField
    val type:Int
    @JvmField
    var target:Any? = null

    constructor(target:Any?,type:Int){
        this.type = type
        this.target = target

    }

    constructor(type:Int,block:(T:Any) -> Unit){
        this.type = type
        // For type 19, block must be a Lambda instance or the cast throws.
        when(this.type){
            19 -> {
                this.target = block as Lambda<*>
            }
            else -> {
                this.target = block
            }
        }
    }

    override fun accept(value:Any){

        // Any other type makes accept throw IllegalStateException.
        when(this.type){
            6->{
                (target as (Any?) -> Unit).invoke(value)
            }
            27 -> {
                val flag = value as Boolean
                (target as ConnectivityMonitor).connectedSubject.onNext(flag)
            }
            else -> throw IllegalStateException("kind $type")
        }
    }

    override fun onSuccess(it:Any?){
        (target as (Any?) -> Unit).invoke(it)
    }
}
