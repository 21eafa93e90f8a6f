/*
 * ActionHandler packs unrelated callbacks into two untyped slots, primary and secondary. Each
 * constructor fills those slots with particular types, and only the methods written for those
 * types cast them back correctly. As a Glide loader factory, build joins the registry's File and
 * Uri loaders for one data class into a FileUriLoader. onStart and unregisterReceiver manage a
 * ChangeReceiver kept in primary and registered on the context of the ThemeDelegate in secondary.
 * Calling a method on an object built by a non-matching constructor fails at its cast.
 */
package app.ui4

import android.content.Context
import android.content.IntentFilter
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.view.MenuItem
import androidx.fragment.app.W_2
import cancellation.CancelSignal
import common.ViewStates
import com.bumptech.glide.load.model.ModelLoader as Loader
import com.bumptech.glide.load.model.ModelLoaderFactory as LoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory as LoaderRegistry
import maps.SimpleMap
import menus.SupportItem
import menuwrappers.MenuItemWrapper
import receivers.ChangeReceiver
import themes.ThemeDelegate
import uriloading.FileUriLoader
import java.io.File

abstract class ActionHandler : LoaderFactory {
    public var primary: Any?
    public var secondary: Any?

    constructor(primary: Any?, secondary: Any?) {
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Expects a Context in primary and a Class in secondary; asks the registry for loaders from
     * File and from Uri to that class, and hands both to FileUriLoader.
     */
    override fun build(registry: LoaderRegistry): Loader {
        val fileClass = File::class.java
        val dataClass = secondary as Class<*>
        val fileLoader = registry.loaderFor(fileClass, dataClass)
        val uriLoader = registry.loaderFor(Uri::class.java, dataClass)
        val context = primary as Context
        return FileUriLoader(context, fileLoader, uriLoader, dataClass)
    }

    /**
     * Acts only when primary holds a receiver.
     */
    public fun unregisterReceiver() {
        val receiver = primary as ChangeReceiver?
        if (receiver != null) {
            try {
                (secondary as ThemeDelegate).context.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                // the receiver was not registered
            }
            // Clearing primary makes the next onStart build a fresh ChangeReceiver.
            primary = null
        }
    }

    /**
     * b() runs only when the signal was actually removed and that removal emptied e, so removing
     * an absent or already removed signal never triggers it.
     */
    fun removeCompletionListener() {
        val operation = primary as W_2
        val signal = secondary as CancelSignal
        val signals = operation.e
        if (signals.remove(signal) && signals.isEmpty()) {
            operation.b()
        }
    }

    /**
     * Only SupportItem instances are wrapped, with one MenuItemWrapper per item, cached in a
     * SimpleMap that is created in secondary on first use, so repeated calls return the same
     * wrapper; null and other items come back unchanged.
     */
    public fun getMenuItemWrapper(menuItem: MenuItem?): MenuItem? {
        if (menuItem is SupportItem) {
            if (secondary as SimpleMap<Any?, Any?>? == null) {
                secondary = SimpleMap<Any?, Any?>(0)
            }
            var menuItem2 = (secondary as SimpleMap<Any?, Any?>).get(menuItem) as MenuItem?
            if (menuItem2 == null) {
                menuItem2 = MenuItemWrapper(primary as Context, menuItem)
                (secondary as SimpleMap<Any?, Any?>).put(menuItem, menuItem2)
            }
            return menuItem2
        }
        return menuItem
    }

    /**
     * Needs the two-slot array from the no-argument constructor and returns that same array, so
     * each call overwrites the last result: (0, 5) gives [0, 5], while (3, 3) or (-1, 2) gives
     * null.
     */
    fun setIndexPair(i: Int, i2: Int): IntArray? {
        if (i >= 0 && i2 >= 0 && i != i2) {
            val iArr: IntArray = secondary as IntArray
            iArr[0] = i
            iArr[1] = i2
            return iArr
        }
        return null
    }

    fun getText(): String {
        // primary must hold a String here, as set by the text constructor.
        return primary as String? ?: throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
    }

    /**
     * Matches when the state equals a, or when neither is 2: states 0 and 1 match, while 2 and 0
     * do not.
     */
    fun isViewStateMatching(): Boolean {
        val operation = primary as W_2
        val view = operation.c_2.x0
        val state: Int = ViewStates.stateOf(view)
        val i: Int = operation.a
        return state == i || state != 2 && i != 2
    }

    /**
     * Unregistering first keeps one receiver object from being registered twice; a filter with no
     * actions leaves nothing registered.
     */
    fun onStart() {
        unregisterReceiver()
        val intentFilterCreateIntentFilter: IntentFilter = createIntentFilter()
        if (intentFilterCreateIntentFilter.countActions() == 0) {
            return
        }
        if (primary as ChangeReceiver? == null) {
            primary = ChangeReceiver(this, 11)
        }
        (secondary as ThemeDelegate).context.registerReceiver(primary as ChangeReceiver, intentFilterCreateIntentFilter)
    }

    /**
     * Stores text for getText in primary and extra in secondary.
     */
    constructor(text: String, clipBounds: Rect, path: List<Point>, extra: String?) {
        primary = text
        Rect(clipBounds)
        val copy: Array<Point?> = arrayOfNulls(path.size)
        var i: Int = 0
        while (i < copy.size) {
            copy[i] = Point(path.get(i))
            i++
        }
        secondary = extra
    }

    /**
     * Suits getMenuItemWrapper, whose cache starts null and is created lazily.
     */
    constructor(context: Context) {
        primary = context
        secondary = null
    }

    /**
     * secondary gets the two-slot array that setIndexPair fills.
     */
    constructor() {
        primary = null
        secondary = IntArray(2)
    }

    /**
     * primary stays null until onStart creates a receiver.
     */
    constructor(delegate: ThemeDelegate) {
        primary = null
        secondary = delegate
    }

    abstract fun resolve(displayName: String?): Any?

    abstract fun createIntentFilter(): IntentFilter

    abstract fun getIntArray(i: Int): IntArray?

    abstract fun getCount(): Int

    abstract fun registerReceiver()

    abstract fun getIntPair(i: Int): IntArray?
}
