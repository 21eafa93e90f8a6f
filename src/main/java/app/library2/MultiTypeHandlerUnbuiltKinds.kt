/*
 * Implements a dozen callback interfaces on one object whose behaviour depends on a type number
 * and a single target field. The two-argument constructor takes the target as given. The
 * one-argument constructor builds the target for types 5, 11, 20 and 24, leaves it null for 7, and
 * opens a private SharedPreferences file for any other type. Each method casts target to the type
 * it expects, so only the methods matching the object's target are usable, and apply and consume
 * branch again on type. Several methods keep an ItemVector of TrackedNode and remove entries in
 * place while iterating over it.
 */
package app.library2

import adapters.SourceAdapters
import android.content.SharedPreferences
import android.graphics.Point
import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.G_2
import androidx.fragment.app.K_2
import androidx.media3.exoplayer.drm.DrmSession.DrmSessionException
import bridges.RxBridge
import caching.SizedMap
import collections.ItemVector
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.GroupStats
import com.dorbelia.core.models.ProviderOrigin
import com.dorbelia.library.MainActivity
import com.bumptech.glide.manager.q_2
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.base.zaa
import com.google.android.gms.internal.base.zac
import com.google.android.gms.internal.mlkit_vision_barcode.zzu
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import combiners.ArrayCombiner
import constants.Ids
import contexts.EmptyContext
import coordinator.ChildLayoutParams
import documents.PathSource
import flows.HintFlow
import gmsclient.ServiceBinder
import gmsclient.ServiceClient
import groups.GroupCombiner
import groups.GroupListHolder
import holders.Store
import hosts.Host
import input.InputState
import androidx.compose.foundation.layout.InsetsListener
import insets.ViewRegistry
import insets.WindowInsetsState
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.layout.LayoutInfo
import loading.HintState
import loading.LoadKind
import logging.LogSink
import mapping.IndexedMapper
import nodes.TrackedNode
import operators.OperationWrapper
import providers.ProviderHolder
import providers.ProviderMappers
import com.dorbelia.core.models.Mapper
import reactive.ValueConsumer
import results.ActivityOutcome
import results.ResultCallback
import scanning.ScannedCode
import sdk.SdkEnvironment
import app.compose.StateHolder
import state.StateMappers
import streams.Source
import support.SharedState
import tuples.ValuePair
import ui.SuccessHandler
import ui.ToggleHost
import util.LogHelper
import workers.IndexedCallback
import zipping.ZipSource
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet
import java.util.UUID
import java.util.concurrent.CountDownLatch
import app.login.ProfileRepository
import app.main.ProfileCombiner

// The kinds of MultiTypeHandler (MultiTypeHandler.kt) that nothing constructs, as the first commit has them. Kept out.
open class MultiTypeHandlerUnbuiltKinds : Mapper<Any?, Any?>, InsetsListener, ValueConsumer<Any?>, RemoteCall<Any?, Any?>,
    ScannedCode, OnCompleteListener<Any?>, ResultCallback<ActivityOutcome>,
    com.google.android.gms.common.internal.e_2, ObjectConstructor<Any>, OnSuccessListener<Any?> {

    /**
     * Chooses the branch in the one-argument constructor, apply and consume; it is fixed once set.
     */
    @JvmField
    val type:Int
    /**
     * The one object that every method casts to its own expected type.
     */
    @JvmField
    var target:Any? = null

    constructor(target:Any?,type:Int){
        this.type = type
        this.target = target

    }

    constructor(type: Int){
        this.type = type
        // Type 11 hands SharedState a reference to this handler while the constructor is still
        // running.
        when(this.type){
            5 -> {
                this.target = Store()
            }
            7 -> {

            }
            11 -> {
                this.target = SharedState(this)
            }
            20 -> {
                this.target = SizedMap(5,1f,false)
            }
            24 -> {
                // Backed by an array of 16 null slots.
                this.target = ItemVector(arrayOfNulls<TrackedNode>(16))
            }
            else -> {

                // Any type not listed opens this named preferences file in mode 0, which is
                // private mode.
                val sharedPreferences:SharedPreferences = SdkEnvironment.applicationContext().getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences",0)
                this.target = sharedPreferences
            }
        }
    }

    /**
     * Builds an empty EnumSet for Gson. The target must be a ParameterizedType whose first type
     * argument is a Class, so EnumSet<Color> yields EnumSet.noneOf(Color). A raw EnumSet, or a
     * wildcard or type-variable argument, throws JsonIOException.
     */
    override fun construct():Any{
        val type = this.target as Type
        if(type !is ParameterizedType){
            throw JsonIOException("Invalid EnumSet type: $type")
        }else{
            val elementType = type.actualTypeArguments[0]
            return if (elementType is Class<*>){
                EnumSet.noneOf(elementType as Class<Nothing>)
            }else{
                throw JsonIOException("Invalid EnumSet type: $type")
            }
        }
    }

    override fun getPoints(): Array<Point>? {
        return (target as zzu).zze
    }

    fun onMeasure(host: Host) {

    }

    /**
     * Writes target into a fresh parcel from the bound service, sends the parcel with code 1, and
     * only then completes the task with null.
     */
    override fun accept(client: Any?, source: Any?) {
        val serviceClient = client as ServiceClient
        val completion = source as TaskCompletionSource<Any?>
        val service: zaa = serviceClient.service as ServiceBinder
        val parcel = service.zaa()
        zac.zac(parcel, target as com.google.android.gms.common.internal.u_2)
        service.zad(1, parcel)
        completion.setResult(null)
    }

    override fun apply(value: Any?): Any? {
        when(this.type){
            // An anonymous profile follows the anonymous source through switchMap, so each new
            // emission replaces the previous inner stream. A signed-in profile combines the
            // primary and secondary sources with ProfileCombiner.
            0 -> {
                val profile = value as BaseProfile
                val anonymous = profile.isAnonymous
                val repository = target as ProfileRepository
                val result = if (anonymous) {
                    repository.anonymousSource.switchMap(IndexedCallback(repository, 20))
                } else {
                    val primary = repository.primarySource
                    val combiner = ProfileCombiner.instance
                    Source.combine(primary, repository.secondarySource, combiner)
                }
                return result
            }
            1 -> {
                val stats = value as GroupStats
                val block = GroupStatsBlock(stats, target as GroupStatsRepository, null)
                return RxBridge.single(EmptyContext.instance, block)
            }
            // Wraps the single value in a one-element array so the shared array combiner can take
            // it.
            10 -> {
                target as ZipSource
                return ArrayCombiner.instance.apply(arrayOf(value))
            }
            12 -> {
                val flag = value as Boolean?
                return (target as StateHolder).updates.map(StateMappers.toFlag)
            }
            // The pair carries the provider id and its origin. Loading goes through the holder's
            // ProviderRepository, and the result is wrapped as OperationWrapper kind 4 and then
            // mapped.
            18 -> {
                val pair = value as ValuePair<*, *>
                val id = pair.first as String
                val origin = pair.second as ProviderOrigin
                val operation = ((target as ProviderHolder).source as ProviderRepository).load(id, origin)
                return OperationWrapper(operation, 4).map(ProviderMappers.instance)
            }
            else -> {
                // Each group becomes its own observed stream, tagged with the group through
                // IndexedMapper, and all of these streams are combined by GroupCombiner kind 3.
                val groupList = value as List<Group>
                val sources = groupList.map { group ->
                    val repository = (target as GroupListHolder).repository
                    val id = group.id
                    SourceAdapters.asSource(repository.api.observeGroup(id), GroupSources.defaultContext)
                        .map(SharedLambdas.groupMapper)
                        .map(IndexedMapper(group, 11))
                }
                return Source.combineAll(sources, GroupCombiner(3))
            }
        }
    }

    override fun consume(value:Any?){

        // Types 6 and 19 forward the value to a function target, and 17 writes a Boolean into the
        // activity's main state. Any other type treats the value as a Throwable and logs it
        // against the target's path.
        when(this.type){
            6->{
                (target as (Any?) -> Unit).invoke(value)
            }
            17 -> {
                val enabled = value as Boolean
                (target as MainActivity).mainState().enabled = enabled

            }
            19 -> {
                (target as Lambda<*> as (Any?) -> Unit).invoke(value)
            }

            else -> {
                val error = value as Throwable
                val source = target as PathSource
                val name = source.javaClass.simpleName
                // A null message becomes an empty string, so a failure on path a/b ends in failed
                // to get path=a/b msg= after the class name.
                val path = "failed to get path=${source.path()} msg=${error.message ?: ""}"
                LogHelper.logJoined(name," ",path,LogSink.instance())

            }
        }
    }

    /**
     * Every node is processed even after one returns true, and the result is true when any node
     * returned true: with results false, true, false, z ends true.
     */
    fun anyMatches(drawable:InputState,bounds: LayoutInfo,canvas:q_2,t:Boolean):Boolean{
        val objs = (target as ItemVector).items
        var z = false
        for(i in 0 .. (target as ItemVector).size - 1){
            z = if((objs[i] as TrackedNode).process(drawable,bounds,canvas,t)) true else z
        }
        return z
    }

    fun removeEmpty(canvas:q_2){
        // Walking from the end keeps removeAt from shifting entries that have not been checked
        // yet.
        for(i in ((target as ItemVector).size - 1) downTo 0){
            if(((target as ItemVector).items[i] as TrackedNode).state.count == 0){
                (target as ItemVector).removeAt(i)
            }
        }
    }

    override fun onActivityResult(outcome:ActivityOutcome){
        // Takes the most recently added launch record. An empty queue or an unknown fragment id
        // only logs a warning.
        val record = (target as K_2).D.pollLast() as G_2?
        if(record == null){
            Log.w("FragmentManager","No Activities were started for result for $this")
        }else{
            val id = record.a
            val fragment = (target as K_2).c_2.findFragment(id)
            if(fragment == null){
                Log.w("FragmentManager","Activity result delivered for unknown Fragment $id")
            }else{
                fragment.B(record.b,outcome.resultCode,outcome.data)
            }
        }

    }


    override fun getValue():Int{
        return (target as zzu).zza
    }

    override fun onApplyWindowInsets(view:View?,insets: WindowInsetsState):WindowInsetsState{
        // Work happens only when the insets differ from those stored. The layout draws itself when
        // there is a top inset or a background, and a layout pass is requested.
        if((target as CoordinatorLayout).h0 != insets){
            (target as CoordinatorLayout).h0 = insets
            val z = insets.topInset() > 0
            (target as CoordinatorLayout).i0 = z
            (target as CoordinatorLayout).setWillNotDraw(!z && (target as CoordinatorLayout).background == null)
            val impl = insets.impl
            if(!impl.isConsumed()){
                var i = 0
                val childCount = (target as CoordinatorLayout).childCount
                while(i < childCount){
                    val childAt:View = (target as CoordinatorLayout).getChildAt(i)
                    val registry = ViewRegistry.map
                    if(childAt.fitsSystemWindows){
                        val behavior = (childAt.layoutParams as ChildLayoutParams).behavior
                        if(behavior != null && impl.isConsumed()){
                            break
                        }
                    }
                    i++
                }
            }
            (target as CoordinatorLayout).requestLayout()
        }
        return insets
    }

    fun getStore():Store{
        return target as Store
    }

    fun getError():DrmSessionException{
        return target as DrmSessionException

    }

    fun getUuid():UUID{
        return Ids.nilUuid
    }

    fun getVersion():Int{
        return 1
    }

    fun getHintsForLoadType(kind: LoadKind): HintFlow {
        // Ordinal 1 reads the first hint state and ordinal 2 the second; ordinal 0 or any other
        // ordinal throws IllegalArgumentException.
        val read = when(kind.ordinal){
            1 -> {
                (target as SharedState).first as HintState
            }
            2 ->{
                (target as SharedState).second as HintState
            }
            else -> {
                throw IllegalArgumentException("invalid load type for hints")
            }
        }.flow
        return read
    }

    override fun getBoundingBox():Rect?{
        // Null when zze is null; otherwise the smallest box holding every point, so points (2,5)
        // and (7,1) give Rect(2,1,7,5).
        val out:Rect? = null

        if((target as zzu).zze != null){

            var left:Int = Int.MAX_VALUE
            var right:Int = Int.MIN_VALUE
            var top:Int = Int.MAX_VALUE
            var bottom:Int = Int.MIN_VALUE

            for (i in 0 until (target as zzu).zze.size){

                val point = (target as zzu).zze[i]

                left = minOf(left,point.x)
                right = maxOf(right,point.x)
                top = minOf(top,point.y)
                bottom = maxOf(bottom,point.y)
            }
            return Rect(left,top,right,bottom)
        }
        return out
    }

    override fun getRawValue():String?{
        return (target as zzu).zzb
    }

    override fun getFormatType(): Int {
        return (target as zzu).zzd
    }

    /**
     * Counting the latch down releases any thread waiting on it once the task completes, whether
     * it succeeded or not.
     */
    override fun onComplete(task: Task<Any?>) {
        // Reads the static field so that FirebaseInstanceId is initialized.
        val instanceStore = FirebaseInstanceId.j
        (target as CountDownLatch).countDown()
    }


    fun onPreDraw(host: Host) {

    }

    fun pruneFinished(){
        var i = 0
        // The index advances only when the node stays, because removeAt shifts the next node into
        // slot i. Removed nodes are detached after leaving the vector, and kept ones are
        // refreshed.
        while(i < (target as ItemVector).size){
            val node = (target as ItemVector).items[i] as TrackedNode
            if(!node.owner.isAttached){
                (target as ItemVector).removeAt(i)
                node.detach()
            }else{
                i++
                node.refresh()
            }
        }

    }
}
