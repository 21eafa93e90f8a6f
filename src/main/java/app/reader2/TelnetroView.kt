/*
 * Hosts the reading system in a WebView and carries messages both ways between native code and its
 * page. Construction configures the WebView, serves app assets and registered data sources under
 * one internal domain, and installs a JavaScript interface for incoming messages. It then loads
 * the bundled index page and creates the engine, which shares storage and the channel registry
 * with the bridge. Outgoing messages are serialized to JSON and evaluated as a call into the page.
 * After destroyInternal, calls that need the WebView do nothing.
 */
package app.reader2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.webkit.WebViewAssetLoader
import app.json.JsonFactoryHolder
import app.webview.JavascriptMessageHandler
import app.webview.NativeBridge
import app.webview.ResourceInterceptClient
import app.webview.StorageResourceHandler
import com.telnetro.nativebridge.message.NativeBridgeEnvelope
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.base.TelnetroReadingSystemView
import com.telnetro.readingsystem.base.TelnetroWebChromeClient
import com.telnetro.readingsystem.base.ReadingSystemEngine
import com.telnetro.readingsystem.base.WebViewLogLevel
import com.telnetro.readingsystem.exception.TelnetroException
import app.publication.StageRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.StringWriter
import kotlin.coroutines.CoroutineContext

abstract class TelnetroView(
  context: Context,
  attrs: AttributeSet?,
  defStyleAttr: Int,
) : FrameLayout(context, attrs, defStyleAttr), CoroutineScope {
  private val readingSystemChannels: StageRegistry = StageRegistry()
  private val storage: DataSourceRegistry = DataSourceRegistry()
  /**
   * Property initializers run in declaration order before init, so readingSystemChannels and
   * storage already exist here. The cast throws ClassCastException unless the concrete subclass
   * implements TelnetroReadingSystemView.
   */
  @JvmField
  internal val bridge: NativeBridge = NativeBridge(
    readingSystemChannels,
    EnvelopeHandler(this as TelnetroReadingSystemView, 0),
  )

  /**
   * Requests to the internal domain under the assets path are served from the app's assets, and
   * those under the datasource path from storage. storage.handleRequest is also handed to the
   * client as a request handler.
   */
  private val webViewClient: ResourceInterceptClient = ResourceInterceptClient(
    WebViewAssetLoader.Builder()
      .setDomain(TELNETRO_REQUEST_DOMAIN)
      .addPathHandler(ASSET_PATH_SCHEME, WebViewAssetLoader.AssetsPathHandler(context))
      .addPathHandler(DATASOURCE_PATH_SCHEME, StorageResourceHandler(storage))
      .build(),
    { request -> storage.handleRequest(request) },
  )

  private var webChromeClient: TelnetroWebChromeClient = TelnetroWebChromeClient()
  private var telnetroWebView: SelectionWebView?

  val webViewInternal: WebView? get() = telnetroWebView
  /**
   * Assigned only on the permission-granted path, since the other path throws, so every
   * constructed view has an engine.
   */
  val readingSystemEngineInternal: ReadingSystemEngine


  init {
    telnetroWebView = SelectionWebView(context, null, 0).apply {
      settings.apply {
        javaScriptEnabled = true
        domStorageEnabled = true
        javaScriptCanOpenWindowsAutomatically = false
        mediaPlaybackRequiresUserGesture = false
        minimumFontSize = 1
        minimumLogicalFontSize = 1
        // Fixes text zoom at 100% so the system font-size setting does not rescale page text.
        textZoom = 100
        mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
      }
      isVerticalScrollBarEnabled = false
      isHorizontalScrollBarEnabled = false
      WebView.setWebContentsDebuggingEnabled(TelnetroReaderFramework.debugEnabled)
    }

    // Calls the final addView below, which subclasses cannot override while construction is still
    // running.
    addView(webViewInternal)

    // Without the INTERNET permission the constructor throws TelnetroException, logging first when
    // the log level allows ERROR, and the page is never loaded.
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED) {
      // A background set as a plain color, such as from layout attributes, is reapplied through
      // the override below so the WebView gets it too. Other drawables are skipped.
      getBackgroundColor()?.let {
        setBackgroundColor(it)
      }

      webViewInternal?.apply {
        setWebChromeClient(this@TelnetroView.webChromeClient)
        setWebViewClient(this@TelnetroView.webViewClient)

        // Messages from the page arrive through this interface name and go to an EnvelopeHandler
        // for this view.
        addJavascriptInterface(
          JavascriptMessageHandler(EnvelopeHandler(this@TelnetroView as TelnetroReadingSystemView, 1)),
          JAVASCRIPT_INTERFACE_NAME,
        )
      }

      webViewInternal?.loadUrl(INDEX_URL)
      readingSystemEngineInternal = ReadingSystemEngineImpl(
        storage,
        readingSystemChannels,
      )

    } else {
      if (TelnetroReaderFramework.webViewLogLevel <= WebViewLogLevel.ERROR) {
        Log.e(
          "TelnetroReaderFramework",
          "Cannot verify Telnetro license. Please add the android.permission.INTERNET permission in your manifest file.",
        )
      }
      throw TelnetroException("Cannot verify Telnetro license. Please add the android.permission.INTERNET permission in your manifest file.")
    }
  }

  internal fun sendMessage(envelope: NativeBridgeEnvelope) {
    val message: NativeBridgeMessage = envelope.data
    if (TelnetroReaderFramework.debugEnabled) {
      // Serializes the message in debug mode; the output is not used further
      val messageWriter = StringWriter()
      val messageGenerator = JsonFactoryHolder.json.createGenerator(messageWriter)
      messageGenerator.writeStartObject()
      message.serialize(messageGenerator)
      messageGenerator.close()
      messageWriter.toString()
    }

    val stringWriter = StringWriter()
    val generator = JsonFactoryHolder.json.createGenerator(stringWriter)
    // The envelope is written inside one JSON object, which becomes the argument of the page-side
    // handler call. After destroyInternal the WebView is null and this does nothing.
    generator.writeStartObject()
    envelope.serialize(generator)
    generator.close()
    val json = stringWriter.toString()
    webViewInternal?.evaluateJavascript("__telnetroHandleIncomingMessage($json)", null)
  }

  private fun getBackgroundColor(): Int? {
    // Returns null for any background that is not a ColorDrawable.
    return (background as? ColorDrawable)?.color
  }

  override val coroutineContext: CoroutineContext
    get() = Dispatchers.Main

  fun setOnStartActionModeCallbacksInternal(
    primaryCallback: ((ActionMode, Menu?) -> Boolean)?,
    secondaryCallback: ((ActionMode, MenuItem) -> Boolean)? = null,
  ) {
    telnetroWebView?.primaryActionModeCallback = primaryCallback
    telnetroWebView?.secondaryActionModeCallback = secondaryCallback
  }

  final override fun addView(child: View?) {
    super.addView(child)
  }

  fun destroyInternal() {
    // Detaches the WebView first, then blanks, pauses and destroys it.
    removeAllViews()
    webViewInternal?.apply {
      clearHistory()
      loadUrl("about:blank")
      onPause()
      removeAllViews()
      destroy()
    }
    storage.clearAll()
    bridge.runIfNotDestroyed {
      bridge.clearCallbacks()
      bridge.destroy()
    }

    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
      telnetroWebView?.primaryActionModeCallback = null
      telnetroWebView?.secondaryActionModeCallback = null
    }

    // Nulling the reference makes later WebView calls, such as sendMessage and setBackgroundColor,
    // do nothing.
    telnetroWebView = null
  }

  override fun setBackgroundColor(color: Int) {
    super.setBackgroundColor(color)
    webViewInternal?.setBackgroundColor(color)
  }

  /**
   * Sets a callback that gets called when the WebView's renderer process crashes.
   *
   * @param onRendererCrash The callback that is called when the renderer process crashes
   */
  fun setOnRendererProcessCrashInternal(
    onRendererCrash: () -> Unit,
  ) {
    // The callback is launched in this view's scope, so it runs on Dispatchers.Main. Each call
    // replaces the previous callback.
    this.webViewClient.renderGoneCallback = {
      launch { onRendererCrash() }
    }
  }

  /**
   * Sets a custom `TelnetroWebChromeClient` for the view and applies it to the current WebView.
   *
   * @param customWebChromeClient The custom `TelnetroWebChromeClient`
   */
  fun setWebChromeClientInternal(
    customWebChromeClient: TelnetroWebChromeClient,
  ) {
    // The client is stored even when the WebView is gone, but it is applied only if the WebView
    // still exists.
    webChromeClient = customWebChromeClient
    webViewInternal?.apply {
      setWebChromeClient(webChromeClient)
    }
  }

  companion object {
    private const val TELNETRO_REQUEST_DOMAIN = "appinternal.telnetro.com"
    private const val TAG = "TelnetroView"
    private const val DATASOURCE_PATH_SCHEME = "/datasource/"
    private const val ASSET_PATH_SCHEME = "/assets/"
    private const val JAVASCRIPT_INTERFACE_NAME = "__telnetroAndroid"
    /**
     * Built from the request domain and the assets path, so the assets handler serves the index
     * page from the app's bundled assets.
     */
    private const val INDEX_URL = "https://" + TELNETRO_REQUEST_DOMAIN + ASSET_PATH_SCHEME + "com_telnetro/index.html"
  }
}
