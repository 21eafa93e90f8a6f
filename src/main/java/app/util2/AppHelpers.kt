/*
 * Groups unrelated static helpers for an Android app: locale switching backed by a private
 * preferences file, process and thread inspection, reflective loading of image-loading modules and
 * camera quirk classes, and a small JSON file cache under the app cache directory. The locale path
 * runs from getLocalizedContext through getSavedLanguage to createLocaleContext, which also
 * changes the process-wide default locale. Every cache helper resolves its file through
 * getInstrumentCacheDir, so if that directory cannot be created, each read, write and delete does
 * nothing. loadQuirkSettings reads resource IDs from manifest metadata through getQuirkClassNames
 * and turns them into class sets through loadQuirkClasses before building the settings.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")
package app.util2

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.media.ImageReader
import android.os.Build
import android.os.Bundle
import com.facebook.Profile
import com.bumptech.glide.module.GlideModule
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbcr
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbnx
import org.joda.time.convert.Converter
import org.joda.time.convert.InstantConverter
import com.google.android.libraries.vision.visionkit.pipeline.zbbe as FrameInput
import com.google.android.libraries.vision.visionkit.pipeline.zbbd as FrameInputBuilder
import app.support.GroupListUtils
import androidx.camera.core.Logger
import org.joda.time.Instant
import org.joda.time.chrono.ISOChronology
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.google.firebase.sessions.ProcessDetails
import androidx.camera.core.impl.Quirk
import androidx.camera.core.impl.QuirkSettings
import com.facebook.GraphRequest
import com.facebook.ProfileManager
import com.facebook.GraphRequest.Callback
import com.facebook.FacebookSdk
import com.facebook.AccessToken
import com.facebook.internal.Utility
import androidx.webkit.internal.WebViewFeatureInternal
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.Locale

/**
 * Utility functions: process information lookups, locale handling, module instantiation,
 * feature queries, quirk settings loading and instrument cache helpers, on a converter base
 * that reports the current time in the ISO chronology.
 */
abstract class AppHelpers : Converter, InstantConverter {

  /**
   * The instant argument is never read, so every input converts to the same wall-clock value taken
   * at call time.
   */
  fun getCurrentMillis(instant: Instant): Long = System.currentTimeMillis()

  fun getChronology(instant: Instant) = ISOChronology.getInstance()

  /**
   * With no supported type this yields "Converter[null]"; otherwise the type's fully qualified
   * name goes inside the brackets.
   */
  override fun toString(): String =
      "Converter[" +
          (if (getSupportedType() == null) "null" else getSupportedType()!!.name) +
          "]"

  companion object {
    /** Registers [content] (a compiled destination lambda) as the destination for [route]. */
    fun addNavigationDestination(builder: androidx.navigation.NavGraphBuilder, route: String, content: Any) =
        app.login2.addNavigationDestination(builder, route, content)

    private const val DIR_NAME = "instrument"
    private const val LANGUAGE_PREF_KEY = "language_key"
    private const val LOCALE_PREFS_NAME = "locale_prefs"

    @JvmField var sharedValue: Int = 0

    fun createLocaleContext(
        context: Context,
        languageCode: String
    ): Context {
      val locale = Locale(languageCode)
      // The default locale is JVM-wide, so formatting elsewhere in the process follows this
      // language, not only the returned context.
      Locale.setDefault(locale)

      val resources = context.resources
      val config = Configuration(resources.configuration)
      config.setLocale(locale)

      // The passed context's resources are changed in place as well, so code still holding them
      // also switches language.
      resources.updateConfiguration(config, resources.displayMetrics)

      return context.createConfigurationContext(config)
    }

    fun getPrimaryLocale(resources: Resources): Locale =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          // On API 24 and later the first entry of the locale list is the user's top preference,
          // while older releases expose only a single locale.
          resources.configuration.locales[0]
        } else {
          @Suppress("DEPRECATION") resources.configuration.locale
        }

    /**
     * Declared as Nothing, so each catch branch in instantiateGlideModule can use it as the value
     * of the try expression.
     */
    fun throwGlideModuleError(
        clazz: Class<*>,
        e: ReflectiveOperationException
    ): Nothing =
        throw RuntimeException(
            "Unable to instantiate GlideModule implementation for $clazz", e)

    fun isFacebookFrame(element: StackTraceElement): Boolean =
        element.className.startsWith("com.facebook") ||
            element.className.startsWith("com.meta")

    /**
     * Only processes sharing the app's uid are kept. A missing ActivityManager or a null process
     * list gives an empty list. An entry is flagged when its name equals the application's own
     * process name.
     */
    fun getRunningProcesses(context: Context): ArrayList<ProcessDetails> {
      val myUid = context.applicationInfo.uid
      val myProcessName = context.applicationInfo.processName
      val runningProcesses =
          (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
              ?.runningAppProcesses
              ?.filter { it.uid == myUid } ?: emptyList()
      return runningProcesses
          .map { ProcessDetails(it.processName, it.pid, it.importance, it.processName == myProcessName) }
          .toCollection(ArrayList())
    }

    /**
     * Both an absent key and a non-String value give the empty string, so a stored value of 5 also
     * yields "".
     */
    fun getStringOrEmpty(businessData: Map<String, Any>, key: String): String =
        if (businessData.contains(key) && businessData[key] is String
        ) {
          @Suppress("UNCHECKED_CAST") businessData[key] as String
        } else {
          ""
        }

    /**
     * Several enum constants can share one public name, and any one of them being supported by the
     * framework or the WebView gives true. A name that matches no constant throws instead of
     * returning false.
     */
    fun hasEnabledFeature(name: String): Boolean {
      // Obtains the class features.
      val features = Collections.unmodifiableSet(WebViewFeatureInternal.values().toSet())

      val wantedFeatures = HashSet<WebViewFeatureInternal>()
      for (feature in features) {
        if (feature.publicFeatureName == name) {
          wantedFeatures.add(feature)
        }
      }
      if (wantedFeatures.isEmpty()) {
        throw RuntimeException("Unknown feature $name")
      }
      for (wantedFeature in wantedFeatures) {
        if (wantedFeature.isSupportedByFramework() || wantedFeature.isSupportedByWebView()) {
          return true
        }
      }
      return false
    }

    /**
     * The first frame accepted by isFacebookFrame decides the result. A frame outside the codeless
     * and suggested-events packages returns true at once. A frame inside them is skipped only when
     * its method starts with onClick, onItemClick or onTouch; a frame there in any other method
     * returns true. A null stack trace gives false.
     */
    fun isFacebookThread(thread: Thread): Boolean {
      val stackTraceElements = thread.stackTrace ?: return false
      for (e in stackTraceElements) {
        if (isFacebookFrame(e)) {
          if (!e.className.startsWith("com.facebook.appevents.codeless") &&
              !e.className.startsWith("com.facebook.appevents.suggestedevents")
          ) {
            return true
          }
          if (e.methodName.startsWith("onClick") || e.methodName.startsWith("onItemClick") ||
              e.methodName.startsWith("onTouch")
          ) {
            continue
          }
          return true
        }
      }
      return false
    }

    fun getSavedLanguage(context: Context): String {
      val sharedPreferences =
          context.getSharedPreferences(LOCALE_PREFS_NAME, Context.MODE_PRIVATE)
      val deviceLang = getPrimaryLocale(context.resources).language

      // The fallback applies only when nothing is stored; a device language of "fr" that is
      // missing from supportedLanguages falls back to "en".
      val fallback =
          if (GroupListUtils.supportedLanguages.contains(deviceLang)) deviceLang else "en"
      // When the key is absent, getString returns the fallback, which is never null.
      return sharedPreferences.getString(LANGUAGE_PREF_KEY, fallback)!!
    }

    fun getLocalizedContext(context: Context): Context {
      val savedLang = getSavedLanguage(context)
      return createLocaleContext(context, savedLang)
    }

    /**
     * With no current token nothing happens. An active token triggers a profile fetch, and an
     * inactive one clears the cached profile.
     */
    fun syncUserData() {
      val session = AccessToken.getCurrentAccessToken() ?: return

      if (AccessToken.isCurrentAccessTokenActive()) {
        Profile.fetchProfileForCurrentAccessToken()
      } else {
        ProfileManager.getInstance().currentProfile = null
      }
    }

    fun getInstrumentCacheDir(): File? {
      val context = FacebookSdk.getApplicationContext()
      val instrumentCacheDir = File(context.cacheDir, DIR_NAME)
      // An existing directory is reused, and null comes back only when the directory is absent and
      // mkdirs fails.
      if (instrumentCacheDir.exists() || instrumentCacheDir.mkdirs()) {
        return instrumentCacheDir
      }
      return null
    }

    /**
     * Any failure, whether a missing file, a read error or invalid JSON, triggers deleteCacheFile
     * and a null result, so even a missing file leads to a delete attempt.
     */
    fun readJsonFromCache(cacheFileName: String): JSONObject? {
      val instrumentCacheDir = getInstrumentCacheDir() ?: return null
      val cacheFile = File(instrumentCacheDir, cacheFileName)
      try {
        val content = Utility.readStreamToString(FileInputStream(cacheFile))
        return JSONObject(content)
      } catch (e: Exception) {
        // An unreadable cache file is removed.
        deleteCacheFile(cacheFileName)
      }
      return null
    }

    /**
     * The class needs a public no-argument constructor. A lookup failure raises
     * IllegalArgumentException, and the four constructor failures become RuntimeException through
     * throwGlideModuleError. A class that constructs but does not implement GlideModule raises
     * RuntimeException naming the instance.
     */
    fun instantiateGlideModule(className: String): GlideModule {
      val clazz: Class<*>
      try {
        clazz = Class.forName(className)
      } catch (e: ClassNotFoundException) {
        throw IllegalArgumentException("Unable to find GlideModule implementation", e)
      }

      val module = try {
        clazz.getDeclaredConstructor().newInstance()
      } catch (e: InstantiationException) {
        throwGlideModuleError(clazz, e)
      } catch (e: IllegalAccessException) {
        throwGlideModuleError(clazz, e)
      } catch (e: NoSuchMethodException) {
        throwGlideModuleError(clazz, e)
      } catch (e: InvocationTargetException) {
        throwGlideModuleError(clazz, e)
      }

      if (module !is GlideModule) {
        throw RuntimeException("Expected instanceof GlideModule, but found: $module")
      }
      return module
    }

    /**
     * Bad names are logged and skipped rather than thrown, and duplicates collapse in the set. For
     * example, one valid quirk name plus one unknown name yields a set of size one.
     */
    fun loadQuirkClasses(classNames: Array<String>): HashSet<Class<*>> {
      val quirkClasses = HashSet<Class<*>>()
      for (className in classNames) {
        val quirkClass =
            try {
              Class.forName(className).takeIf { Quirk::class.java.isAssignableFrom(it) }
                  ?: run {
                    Logger.w(
                        "QuirkSettingsLoader",
                        "$className does not implement the Quirk interface.")
                    null
                  }
            } catch (e: ClassNotFoundException) {
              Logger.w("QuirkSettingsLoader", "Class not found: $className", e)
              null
            }
        quirkClass?.let { quirkClasses.add(it) }
      }
      return quirkClasses
    }

    fun loadQuirkSettings(context: Context, metaData: Bundle): QuirkSettings {
      val defaultQuirkEnabled =
          metaData.getBoolean("androidx.camera.core.quirks.DEFAULT_QUIRK_ENABLED", true)
      val forceEnabled =
          getQuirkClassNames(context, metaData, "androidx.camera.core.quirks.FORCE_ENABLED")
      val forceDisabled =
          getQuirkClassNames(context, metaData, "androidx.camera.core.quirks.FORCE_DISABLED")
      Logger.isDebugEnabled("QuirkSettingsLoader")
      Logger.isDebugEnabled("QuirkSettingsLoader")
      Arrays.toString(forceEnabled)
      Logger.isDebugEnabled("QuirkSettingsLoader")
      Arrays.toString(forceDisabled)
      Logger.isDebugEnabled("QuirkSettingsLoader")
      val enabledQuirks = HashSet(loadQuirkClasses(forceEnabled))
      val disabledQuirks = HashSet(loadQuirkClasses(forceDisabled))
      // Generics are erased at runtime, so these casts are not checked here; they hold only
      // because loadQuirkClasses kept classes assignable to Quirk.
      return QuirkSettings.Builder().setEnabledWhenDeviceHasQuirk(defaultQuirkEnabled).forceEnableQuirks(enabledQuirks as Set<Class<out Quirk>>).forceDisableQuirks(disabledQuirks as Set<Class<out Quirk>>).build()
    }

    /**
     * An empty array sends nothing. Otherwise the array travels as one JSON string under fileName,
     * and every data-processing-option key is copied beside it. A JSONException while building the
     * params drops the request without notice. The post uses a null token, runs asynchronously,
     * and callBack may be null.
     */
    fun sendInstrumentsRequest(
        fileName: String,
        files: JSONArray,
        callBack: Callback?,
    ) {
      if (files.length() == 0) {
        return
      }
      val params = JSONObject()
      try {
        params.put(fileName, files.toString())
        val pendingInstruments = Utility.dataProcessingOptions
        if (pendingInstruments != null) {
          val iterator: Iterator<String> = pendingInstruments.keys()
          while (iterator.hasNext()) {
            val key = iterator.next()
            params.put(key, pendingInstruments.get(key))
          }
        }
      } catch (e: JSONException) {
        return
      }
      val url =
          String.format(
              "%s/instruments", *arrayOf<Any?>(FacebookSdk.getApplicationId()))
      val request = GraphRequest.newPostRequest(null, url, params, callBack)
      request.executeAsync()
    }

    /**
     * The metadata value must be a string-array resource ID. An absent key, a value that getInt
     * reads as the -1 default, and an ID missing from resources each give an empty array, and the
     * last two are logged.
     */
    fun getQuirkClassNames(
        context: Context,
        metaData: Bundle,
        key: String
    ): Array<String> {
      if (!metaData.containsKey(key)) {
        return arrayOf<String>()
      }

      val resId = metaData.getInt(key, -1)
      if (resId == -1) {
        Logger.w("QuirkSettingsLoader", "Resource ID not found for key: $key")
        return arrayOf<String>()
      }

      return try {
        context.resources.getStringArray(resId)
      } catch (e: Resources.NotFoundException) {
        Logger.w("QuirkSettingsLoader", "Quirk class names resource not found: $resId", e)
        arrayOf<String>()
      }
    }

    /**
     * Any existing file of that name is overwritten with UTF-8 bytes. A null argument or a missing
     * directory writes nothing, and I/O errors are swallowed, so callers cannot detect a failed
     * write.
     */
    fun writeFileContent(fileName: String?, content: String?) {
      val instrumentCacheDir = getInstrumentCacheDir() ?: return
      if (fileName == null || content == null) {
        return
      }
      try {
        val file = File(instrumentCacheDir, fileName)
        val fos = FileOutputStream(file)
        // use closes the stream even when write throws.
        fos.use {
          val contentBytes = content.toByteArray(Charsets.UTF_8)
          it.write(contentBytes)
        }
      } catch (ignored: Exception) {
      }
    }

    fun createFrameInput(buffer: ByteBuffer, metadata: zbnx): FrameInput {
      // array() hands over the whole backing array regardless of position and limit, and it throws
      // for direct or read-only buffers.
      val bytes = buffer.array()
      // Inputs 1, 2 and 3 map to 4, 3 and 2, and any other value maps to 1; for example, 2 becomes
      // 3.
      val rotation =
          when (metadata.zbc()) {
            1 -> 4
            2 -> 3
            3 -> 2
            else -> 1
          }
      val size = zbcr(metadata.zbd(), metadata.zba())
      // The metadata value is scaled by 1000, so 33 becomes 33000.
      val timestamp = 1000L * metadata.zbe()
      // The builder's zbe sets the frame's image format (always 2) whatever its argument; zbf sets the rotation.
      return FrameInputBuilder().zba(bytes).zbc(timestamp).zbb(size).zbe(0).zbf(rotation).zbd()
    }

    fun createImageReader(
        width: Int,
        height: Int,
        format: Int,
        maxImages: Int
    ): androidx.camera.core.impl.ImageReaderProxy {
      return androidx.camera.core.ImageReaderProxys.createIsolatedReader(width, height, format, maxImages)
    }

    fun deleteCacheFile(cacheFileName: String?) {
      val instrumentCacheDir = getInstrumentCacheDir() ?: return
      // A null name does nothing, and the delete result is ignored, so an already missing file is
      // not an error.
      if (cacheFileName != null) {
        val cacheFile = File(instrumentCacheDir, cacheFileName)
        cacheFile.delete()
      }
    }
  }
}
