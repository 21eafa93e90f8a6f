/*
 * Implements many unrelated callback interfaces in one class. The Int tag fixed at construction
 * records which role an instance plays, and target holds the object that role works on. Most
 * overrides cast target to the type their role expects, so calling a method that doesn't match how
 * the instance was built fails at that cast. One constructor takes both values, one builds a
 * default target for some tags, and three others set tag 23, 18 or 11.
 */
package app.integration

import android.content.ContentResolver
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.util.Log
import android.view.WindowManager
import app.appcheck.AppCheckTokenResult
import app.barcode.BarcodeWriter
import com.google.zxing.common.BitMatrix
import app.barcode.Ean13Writer
import app.buffers.SizedBuffer
import androidx.camera.camera2.internal.CaptureSession
import androidx.camera.core.impl.utils.futures.FutureCallback
import app.collections.Lists
import app.delegate.DelegateImpl
import app.delegate.PanelState
import app.images.ListSource
import app.inject.ValueProvider
import app.loader.LocalUriFetcherFactory
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ResourceLoader
import com.bumptech.glide.load.model.UnitModelLoader
import app.loader.UrlModelLoader
import app.loans.LoanListModel
import app.loans.LoanTasks
import app.memory.BitmapUtils
import app.memory.CachedValue
import app.memory.MemoryKey
import coil.memory.StrongMemoryCache
import coil.memory.WeakMemoryCache
import app.menu.CascadingMenuInfo
import androidx.appcompat.view.menu.CascadingMenuPopup
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import app.menu.MenuPresenterCallback
import app.reactive.ValueConsumer
import app.registry.Registry
import androidx.compose.runtime.collection.MutableVector
import app.runtime.Node
import app.services.ServiceClient
import app.services.ServiceConfig
import app.services.ServiceFacade
import app.services.ServiceModule
import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider
import com.google.firebase.crashlytics.internal.settings.DefaultSettingsJsonTransform
import com.google.firebase.crashlytics.internal.settings.Settings
import com.google.firebase.crashlytics.internal.settings.SettingsJsonTransform
import com.google.firebase.crashlytics.internal.settings.SettingsV3JsonTransform
import app.tasks.DelayedAction
import app.video.DisplayHelper
import app.video.DisplayListener
import androidx.appcompat.widget.MenuItemHoverListener
import app.widget.WidgetCallback
import com.dorbelia.core.models.ILoan
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.internal.GenericIdpActivity
import org.json.JSONException
import org.json.JSONObject
import java.util.Collections
import java.util.EnumMap
import java.util.HashMap

/**
 * Shared implementation of several callback interfaces; [tag] selects the
 * behaviour and [target] holds the object it works on.
 */
class TaggedDelegate : Continuation<Any?, Any?>, ValueConsumer, MenuPresenterCallback, BarcodeWriter,
    DisplayHelper, ModelLoaderFactory, LocalUriFetcherFactory, MenuItemHoverListener, WidgetCallback,
    StrongMemoryCache, FutureCallback, ValueProvider {

    val tag: Int
    var target: Any? = null

    constructor(target: Any?, tag: Int) {
        this.tag = tag
        this.target = target
    }

    /**
     * Rejects every format except 15. The contents get a leading zero and go to the Ean13Writer
     * target with format 8, so "036000291452" is passed on as "0036000291452".
     */
    override fun encode(contents: String?, format: Int, hints: EnumMap<*, *>?): BitMatrix {
        if (format != 15) {
            throw IllegalArgumentException("Can only encode UPC-A, but got "
                    + com.google.android.gms.internal.mlkit_vision_barcode.b_2.F(format))
        }
        val padded = "0" + contents
        return (target as Ean13Writer).encode(padded, 8, hints)
    }

    /**
     * Tag 9 wraps the Resources target in a ResourceLoader over the shared UnitModelLoader. Every
     * other tag returns a UrlModelLoader around this delegate, and multiFactory is never used.
     */
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader {
        when (tag) {
            9 -> {
                val loader = UnitModelLoader.INSTANCE
                val resources = target as Resources
                return ResourceLoader(resources, loader)
            }
            else -> return UrlModelLoader(this)
        }
    }

    /**
     * Always misses; values given to set go to the WeakMemoryCache target instead.
     */
    override fun get(key: MemoryKey): CachedValue? {
        return null
    }

    /**
     * Starts a LoanTasks job for each loan in the LoanListModel target, with the model's owner,
     * context and store and the loan's uid. This happens only when count is zero or below; a
     * positive count starts nothing.
     */
    override fun accept(value: Any?) {
        (value as Number).toLong()
        val model = target as LoanListModel
        if (model.count <= 0) {
            for (loan in model.loans as List<ILoan>) {
                val uid = loan.uid
                val context = model.context
                val loanStore = model.loanStore
                LoanTasks.start(model.owner, loan, context, loanStore, uid)
            }
        }
    }

    override fun trimMemory(level: Int) {}

    override fun provide(): Any {
        val module = target as ServiceModule
        return ServiceFacade(module.client as ServiceClient, module.config as ServiceConfig)
    }

    /**
     * A closing submenu is swapped for its root menu, and the panel list is then scanned for a
     * panel holding that menu. For a submenu the panel is reported closed with the root menu and
     * then closed with true. A root menu closes its panel with allMenusAreClosing. With no match,
     * or a null list, nothing happens.
     */
    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        var closedMenu = menu
        val rootMenu = closedMenu.getRootMenu()
        var i = 0
        val isSubMenu = rootMenu !== closedMenu
        if (isSubMenu) {
            closedMenu = rootMenu
        }
        val delegate = target as DelegateImpl
        val panels = delegate.panels
        val count = panels?.size ?: 0
        var panel: PanelState?
        while (true) {
            if (i >= count) {
                panel = null
                break
            }
            panel = panels!![i]
            if (panel != null && panel.menu === closedMenu) {
                break
            }
            i++
        }
        if (panel != null) {
            if (isSubMenu) {
                delegate.callOnPanelClosed(panel.featureId, panel, rootMenu)
                delegate.closePanel(panel, true)
            } else {
                delegate.closePanel(panel, allMenusAreClosing)
            }
        }
    }

    /**
     * Closes this session and notifies its callback. It then does the same for each session the
     * repository lists before it, stopping when it reaches this one, or going through all of them
     * if it is absent. Last, it removes this session from the creating set under the repository
     * lock.
     */
    override fun onFailure(t: Throwable) {
        val session = target as CaptureSession
        session.closeSession()
        session.callback.onClosed()
        val repository = session.repository
        for (other in repository.creatingSessions() as ArrayList<CaptureSession>) {
            if (other === session) {
                break
            }
            other.closeSession()
            other.callback.onClosed()
        }
        synchronized(repository.lock) {
            (repository.creating as LinkedHashSet<Any?>).remove(session)
        }
    }

    override fun clearMemory() {}

    /**
     * Only a root menu, with an action bar present and the delegate not destroyed, is reported to
     * the window callback under feature id 108. The result is true in every case.
     */
    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        if (menu === menu.getRootMenu()) {
            val delegate = target as DelegateImpl
            if (delegate.hasActionBar) {
                val callback = delegate.window.callback
                if (callback != null && !delegate.destroyed) {
                    callback.onMenuOpened(108, menu)
                }
            }
        }
        return true
    }

    /**
     * Cancels the delayed action that hover-enter posted with this menu as its token.
     */
    override fun onItemHoverExit(menu: MenuBuilder, item: MenuItemImpl) {
        (target as CascadingMenuPopup).subMenuHoverHandler.removeCallbacksAndMessages(menu)
    }

    override fun register(listener: DisplayListener) {
        listener.onDisplayChanged((target as WindowManager).defaultDisplay)
    }

    override fun set(key: MemoryKey, bitmap: Bitmap, flag: Boolean) {
        (target as WeakMemoryCache).set(key, bitmap, flag, BitmapUtils.allocationByteCount(bitmap))
    }

    /**
     * Only settings_version 3 gets the version-3 transform; any other value logs an error and
     * falls back to the default transform. A missing or non-integer version throws JSONException.
     */
    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): Settings {
        val settingsVersion = json.getInt("settings_version")
        val transform: SettingsJsonTransform
        if (settingsVersion != 3) {
            Log.e("FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + settingsVersion
                        + ". Using default settings values.", null)
            transform = DefaultSettingsJsonTransform()
        } else {
            transform = SettingsV3JsonTransform()
        }
        return transform.buildFromJson(target as CurrentTimeProvider, json)
    }

    /**
     * Clears all pending hover messages, then looks for the hovered menu among the showing menus;
     * if it isn't there, nothing is scheduled. Otherwise a DelayedAction is posted 200 ms later,
     * tokened by the menu, with the next showing entry. Hovering index 1 of three passes index 2,
     * and hovering the last entry passes null.
     */
    override fun onItemHoverEnter(menu: MenuBuilder, item: MenuItemImpl) {
        val popup = target as CascadingMenuPopup
        val handler = popup.subMenuHoverHandler
        handler.removeCallbacksAndMessages(null)
        val list = popup.showingMenus
        val size = list.size
        var i = 0
        while (true) {
            if (i >= size) {
                i = -1
                break
            }
            if (menu === (list[i] as CascadingMenuInfo).menu) {
                break
            }
            i++
        }
        if (i == -1) {
            return
        }
        i++
        val next = if (i < list.size) list[i] as CascadingMenuInfo else null
        val action = DelayedAction(this, next, item, menu, 4)
        val time = SystemClock.uptimeMillis() + 200L
        popup.subMenuHoverHandler.postAtTime(action, menu, time)
    }

    override fun onSuccess(result: Any?) {
        val value = result as Void?
    }

    /**
     * On success, the Uri copy gets the fragment "fac=" plus the token, even when the result also
     * has an error, which is only logged. On failure the message is logged and the Uri is returned
     * without a fragment.
     */
    override fun then(task: Task<Any?>): Any? {
        val idpState = GenericIdpActivity.r0
        val builder = (target as Uri).buildUpon()
        if (task.isSuccessful) {
            val result = task.result as AppCheckTokenResult
            val error = result.error
            if (error != null) {
                Log.w("GenericIdpActivity",
                    "Error getting App Check token; using placeholder token instead. Error: " + error)
            }
            builder.fragment("fac=" + result.token)
        } else {
            Log.e("GenericIdpActivity", "Unexpected error getting App Check token: " + task.exception!!.message)
        }
        return builder.build()
    }

    override fun buildFetcher(uri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2(target as ContentResolver, uri, 0)
    }

    /**
     * Tag 6 creates an Ean13Writer, tag 8 a ModelCache sized 500, and tag 12 a MutableVector of 16
     * empty slots. Any other tag leaves target null.
     */
    constructor(tag: Int, unused: Byte) {
        this.tag = tag
        when (tag) {
            6 -> target = Ean13Writer(0)
            8 -> target = ModelCache(500L)
            12 -> target = MutableVector(arrayOfNulls<Node>(16))
            else -> {}
        }
    }

    constructor(registry: Registry) {
        tag = 23
        Collections.synchronizedMap(HashMap<Any?, Any?>())
        target = registry
    }

    constructor(source: ListSource) {
        tag = 18
        target = Lists.copyOf(source.items)
    }

    constructor(capacity: Int) {
        tag = 11
        target = SizedBuffer(capacity)
    }
}
