/*
 * One class that satisfies many unrelated callback, factory, mapper and loader interfaces, mostly
 * with empty or constant bodies, so a single instance can be passed wherever any of them is
 * expected. The kind given at construction changes only toString, and apply returns its argument
 * unchanged for every kind. The working paths are the factories, which build pools, loaders,
 * providers, players and recognized text from their inputs, and the failure handlers, which either
 * log or rethrow.
 */
package app.shape;

import app.media.MediaPlayer;
import androidx.media3.common.Player;
import app.media.PlayerSource;

import android.util.Log;

import androidx.datastore.core.CorruptionException;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbkf;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zboi;
import com.google.android.gms.internal.mlkit_vision_text_common.zzu;
import com.google.android.gms.internal.mlkit_vision_text_common.zzvb;
import com.google.android.gms.tasks.OnFailureListener;

import java.io.File;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;

import app.io.SizedSource;
import app.loading.ChannelPicker;
import app.loading.CreateRangeToContinuation;
import app.ordering.ServiceConfiguration;

public class FunctionCallbacks implements SizedSource, app.events.EventCallback, app.transfer.TransferListener, app.progress.ProgressListener, app.screen.ScreenHelpers, OnFailureListener, app.mapping.Mapper, PlayerSource, zzu, com.google.gson.internal.ObjectConstructor, zbkf, app.listeners.RequestListener, app.cache.DiskCache, app.digest.DigestUpdater, app.loading.LoaderFactory {
  public static FunctionCallbacks IDENTITY;
  public static FunctionCallbacks FALLBACK;
  public final int kind;

  public FunctionCallbacks(int kind) {
    this.kind = kind;
  }

  public static app.pool.BufferPool createPool(int size) {
    // Clamps into 4096..1048576: a request of 100 becomes 4096, 2000000 becomes 1048576, and 65536
    // stays as it is.
    int clampedSize = Math.min(1048576, Math.max(4096, size));
    return new app.pool.BufferPool(new app.bytes.ByteStore(), clampedSize);
  }

  @Override
  public void onBytesTransferred(int count, long transferred, long total) {
  }

  @Override
  public Object construct() {
    // Gson calls this once for each collection it fills, so every call returns a fresh list rather
    // than a shared one.
    return new ArrayList();
  }

  @Override
  public app.loading.Loader buildLoader(ChannelPicker channelPicker) {
    // Looks up the loader registered for UrlModel to InputStream and wraps it, passing 1 to the
    // wrapper.
    return new CreateRangeToContinuation(channelPicker.loaderFor(app.loading.UrlModel.class, InputStream.class), 1);
  }

  @Override
  public File getCacheFile(app.cache.CacheKey cacheKey) {
    return null;
  }

  @Override
  public Object apply(Object object) {
    int currentKind = this.kind;
    return object;
  }

  @Override
  public Object handleCorruption(CorruptionException corruptionException) {
    // Rethrows the CorruptionException as it is, although the method declares no checked
    // exception. Writing it as a throw lets the compiler accept that no value is returned.
    throw sneakyThrow(corruptionException);
  }

  @Override
  public void setEnabled(boolean enabled) {
  }

  @Override
  public Player call() {
    return new MediaPlayer(16);
  }

  @Override
  public void updateDigest(byte[] keyBytes, Object value, MessageDigest messageDigest) {
  }

  @Override
  public void onLog(String message) {
  }

  @Override
  public void onTiming(String name, long start, long end) {
  }

  @Override
  public void onRequestStart(app.request.Request request) {
  }

  @Override
  public void onSessionCreated(app.cache.CacheKey cacheKey, android.support.v4.media.session.r_2 session) {
  }

  @Override
  public void onRequestEnd(app.request.Request request) {
  }

  @Override
  public void onEvent(app.state.EventSource source, app.request.RequestEvent event) {
  }

  @Override
  public Object createProvider(ServiceConfiguration serviceConfiguration) {
    return new app.providers.ProviderHolder(serviceConfiguration.get(app.providers.ServiceProvider.class));
  }

  @Override
  public void onFailure(Exception exception) {
    // Logs at error level with the exception attached and does not rethrow, so the failure ends
    // here.
    Log.e("OptionalModuleUtils", "Failed to check feature availability", exception);
  }

  @Override
  public void onCancelled(Exception exception) {
  }

  @Override
  public long byteLength() {
    // Returns wall-clock milliseconds, so the value differs from call to call.
    return System.currentTimeMillis();
  }

  @Override
  public void onDelay(long delay) {
  }

  @Override
  public String getTokenKey() {
    return "ig_refresh_token";
  }

  public String toString() {
    // Only kind 11 replaces the default Object text. Case 11 has no body, so it leaves the switch
    // and reaches the return below.
    switch (this.kind) {
      default: {
        return super.toString();
      }
      case 11: 
    }
    return "IdentityFunction";
  }

  @Override
  public String getAccessTokenKey() {
    return "refresh_access_token";
  }

  @Override
  public void onErrorOccurred(Exception exception) {
  }

  @Override
  public Object zba(Object object) {
    // Casts without checking the type, so an argument that is not a zboi throws
    // ClassCastException.
    return ((zboi)object).zbc();
  }

  @Override
  public Object zza(Object object) {
    zzvb recognized = (zzvb)object;
    return new app.textrecognition.RecognizedText(recognized);
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable is thrown unchanged whatever
    // its type.
    throw (T) thrown;
  }
}
