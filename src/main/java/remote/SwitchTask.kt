/*
 * Lets one Runnable carry any of twenty-nine small jobs: the constructor stores a job number, a
 * receiver and an argument, and run() picks the job by number, casts the two objects to the types
 * that job expects, and does its work. The jobs cover stream header and close logging,
 * network-restart checks, event logging and upload, timed view indexing, task completion, permit
 * release after a worker runs, player state updates and message delivery, audio track release,
 * token loading from preferences, and transfer start, close and requeue. Many jobs are guarded by
 * a crash shield that skips the work for a flagged class and routes any throwable to its handler.
 */
package remote

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.media.AudioTrack
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.LongSparseArray
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.l_2
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.compose.ui.platform.C_2
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.profileinstaller.ProfileInstallerInitializer
import appcheck.TokenLogging
import appcheck.TokenManager
import com.facebook.appevents.AppEvent
import com.facebook.appevents.InternalAppEventsLogger as EventLogger
import audio.AudioListener
import audio.AudioOutput
import androidx.media3.common.util.Assertions
import app.util5.CollectionsHelper
import com.google.android.gms.tasks.TaskCompletionSource
import components.ActivityBase
import concurrency.GatedRunner
import concurrency.PermitRunner
import concurrency.TimedRunner
import core.Event
import downloads.Downloader
import encoding.TextEncoding
import enums.EnumOrdinals
import events.EventDispatcher
import fonts.FontCallback
import handlers.HandlerFactory
import hashing.Digests
import indexing.CodelessLogger
import indexing.IndexingTask
import com.facebook.appevents.codeless.ViewIndexer
import intents.IntentHandler
import intents.ProcessStatusChecker
import com.bumptech.glide.load.model.UriLoader
import logging.Logger
import matching.RuleMatcher
import model.UsageData
import observers.ObserverSwitch
import playback.Controller
import playback.ControllerRef
import playback.Session
import player.PendingMessage
import player.PlaybackUpdate
import player.PlayerImpl
import player.PlayerInternal
import androidx.media3.exoplayer.PlaylistTimeline
import player.SourceSnapshot
import reporting.AppEventReporter
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper.EventType
import reporting.EventUploader
import requests.IndexRequests
import rpc.CallStatus
import rpc.HeaderBlock
import rpc.HeaderKey
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashShield
import sdk.AccessCredential
import sdk.SdkContext
import session.CredentialStore
import startup.ContextTask
import token.AppCheckTokenData
import tracking.ButtonRegistry
import tracking.ClickLogger
import transfers.Transfer
import java.util.concurrent.TransferQueue
import transfers.TransferResult
import util.DeviceInfo
import util.Diagnostics
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.Timer
import java.util.concurrent.Callable
import kotlin.math.max

/** Runs one of several small tasks, chosen by [kind], on [target] with [payload]. */
class SwitchTask(
	val kind: Int,
	val target: Any?,
	val payload: Any?,
): Runnable {

	/**
	 * Each branch casts target and payload to fixed types, so a job number paired with objects of
	 * other types fails with a ClassCastException. Numbers 0 through 28 have their own branches,
	 * and any other number runs the final branch.
	 */
	override fun run() {
		when (kind) {
			0 -> {
                val self = target as EventDispatcher
				// Names in this map are the original, un-lowercased header names.
				val stringMetadataMap: MutableMap<String, String?> = HashMap()
                val metadata: HeaderBlock = payload as HeaderBlock

				// An empty header block gives an empty set without allocating one.
				val keys: Set<String> = if (metadata.size == 0) {
					emptySet()
				} else {
					val keys =
						HashSet<String>(metadata.size)
					for (i in 0 until metadata.size) {
						// Each byte becomes one char, as with a high byte of zero
						keys.add(String(metadata.nameBytes(i), Charsets.ISO_8859_1))
					}
					Collections.unmodifiableSet(keys)
				}
				for (name in keys) {
					// Lowercasing with Locale.ENGLISH keeps the whitelist lookup independent of
					// the device locale, where case rules can differ for some letters.
					if (HeaderWhitelist.loggedHeaders.contains(name.lowercase(Locale.ENGLISH))) {
						val value: String? =
							metadata.get(HeaderKey(name, HeaderBlock.STRING_CODEC)) as String?
						stringMetadataMap[name] = value
					}
				}
                // Nothing is logged unless at least one whitelisted header was present.
                if (!stringMetadataMap.isEmpty()) {
                    val stream = self.listener as BaseStream
                    Logger.log(
                        1,
                        stream::class.java.simpleName,
                        "(%x) Stream received headers: %s",
                        System.identityHashCode(stream),
                        stringMetadataMap
                    )
                }
			}
			1 -> {
                val self = target as EventDispatcher
                val status: CallStatus = payload as CallStatus
                val isOk = status.isOk()
                val stream = self.listener as BaseStream

                // A successful close is logged at level 1 and any other status at level 2 together
                // with the status.
                if (isOk) {
                    Logger.log(
                        1,
                        stream::class.java.simpleName,
                        "(%x) Stream closed.",
                        System.identityHashCode(stream)
                    )
                } else {
                    Logger.log(
                        2,
                        stream::class.java.simpleName,
                        "(%x) Stream closed with status: %s.",
                        System.identityHashCode(stream),
                        status
                    )
                }

                // The stream must already be started, and it is closed with the Error state and
                // the received status in both the OK and the failing case.
                Assertions.hardAssert(stream.isStarted(), "Can't handle server close on non-started stream!")
                stream.close(StreamState.Error, status)

			}
			2 -> {
                val store = target as RemoteStore
                val status = payload as Reachability

                val result = status == Reachability.REACHABLE

                val onlineStateTracker = store.onlineStateTracker

                val condition = (result && EnumOrdinals.matches(onlineStateTracker.state, 2))

                // The restart is skipped only when the new reachability already agrees with the
                // tracker: REACHABLE while the state matches 2, or UNREACHABLE while it matches 3.
                // Any other pair, for example REACHABLE while the state matches 3, reaches the
                // restart.
                if (!(condition || ((status == Reachability.UNREACHABLE) && EnumOrdinals.matches(onlineStateTracker.state, 3)))) {
                    // Streams are restarted only once the store has been started.
                    val shouldStart = store.started
                    if (shouldStart) {
                        Logger.log(1, "RemoteStore", "Restarting streams for network reachability change.")
                        store.restartNetwork()
                    }
                }
			}
			3 -> {
                val nameOfEvent = target as String?
				val params = payload as Bundle?

				if (!CrashShield.isObjectCrashing(CodelessLogger::class.java)) {
					try {
						val context = SdkContext.applicationContext()
						val loggerImpl = EventLogger(context, null)
						loggerImpl.logEvent(
							nameOfEvent, params
						)
					} catch (th: Throwable) {
						CrashShield.handleThrowable(th, CodelessLogger::class.java)
					}
				}
			}
			4 -> {
				val self = target as ViewIndexer
				val workerTask = payload as IndexingTask

				if (!CrashShield.isObjectCrashing(ViewIndexer::class.java)) {
					try {
						try {
							// Any earlier timer is cancelled first so that only one indexing
							// schedule runs at a time.
							val oldTimer = self.timer
							oldTimer?.cancel()

							// Clearing the stored digest makes the next digest check in the
							// indexing job differ, so the first request after rescheduling is
							// sent.
							self.previousDigest = null

							val newTimer = Timer()
							// The job runs at once and then every 1000 ms at a fixed rate.
							newTimer.scheduleAtFixedRate(workerTask, 0, 1000)

							self.timer = newTimer

						} catch (e: Exception) {
							Log.e(ViewIndexer.TAG, "Error scheduling indexing job", e)
						}
					} catch (th: Throwable) {
						CrashShield.handleThrowable(th, ViewIndexer::class.java)
					}
				}
			}
			5 -> {
				val customKey = target as String
				val self = payload as ViewIndexer

				if (!CrashShield.isObjectCrashing(ViewIndexer::class.java)) {
					try {
						val bytes = customKey.toByteArray(TextEncoding.CHARSET)

						// The digest is an MD5 hash of the key's bytes in the configured charset
						// and serves as a cheap check for an unchanged key.
						val hashOfBundle = Digests.digest("MD5", bytes)

						val tag = AccessCredential.referenceDate
						val session = CredentialStore.current()

						// A request is sent when no digest could be made or it differs from the
						// last stored digest, so an unchanged key is not sent again. The new
						// digest is passed along with the request.
						if ((hashOfBundle == null) || (hashOfBundle != self.previousDigest)) {
							ViewIndexer.TAG
							self.sendIndexRequest(
								IndexRequests.build(
									customKey, session, SdkContext.applicationId()
								), hashOfBundle
							)
						}
					} catch (th: Throwable) {
						CrashShield.handleThrowable(th, ViewIndexer::class.java)
					}
				}
			}

			6 -> {
				@Suppress("UNCHECKED_CAST")
				val self = target as TaskCompletionSource<Any?>
				val call = payload as Callable<*>
				// The callable's result completes the task; on an Exception the task is failed
				// first, so anyone waiting on it sees the error, and then the error is rethrown
				// from run().
				try {
					self.setResult(call.call())
				} catch (e: Exception) {
					self.setException(e)

					// Throws fatal error
					throw RuntimeException(e)
				}
			}
			7 -> {
				val self = target as GatedRunner
				val worker = payload as Runnable
				// The permit is released only after the worker returns.
				worker.run()
				self.semaphore.release()

			}
			8 -> {
				val self = target as TimedRunner
				// The time is stored before the task runs, so it marks the start rather than the
				// end of the run.
				self.lastRunTime = Date().time

				val supplier = payload as QueuedTask
				supplier.run()
			}
			9 -> {

				val self = target as PermitRunner
				val runnable = payload as Runnable
				// As in job 7, the permit is released after the runnable returns.
				runnable.run()
				self.semaphore.release()
			}

			10 -> {
				val typeface = payload as Typeface?
				val self = target as FontCallback
				// The typeface may be null and is passed on unchanged.
				self.onTypefaceReady(typeface)
			}
			11 -> {
				val self = target as PlayerImpl
				val playbackInfoUpdate = payload as PlaybackUpdate

				// Acknowledgements are counted down, and the update is applied only when none
				// remain. For example, with 2 pending and an update acking 1, one stays pending,
				// and only the discontinuity and play-when-ready reasons are stored for a later
				// update.
				self.pendingOperationAcks -= playbackInfoUpdate.operationAcks
				val pendingOperationAcks = self.pendingOperationAcks
				if (playbackInfoUpdate.hasDiscontinuity) {
					self.pendingDiscontinuityReason = playbackInfoUpdate.discontinuityReason
					self.pendingDiscontinuity = true
				}
				if (playbackInfoUpdate.hasPlayWhenReadyReason) {
					self.pendingPlayWhenReadyReason = playbackInfoUpdate.playWhenReadyReason
				}
				if (pendingOperationAcks == 0) {
					val newTimeline = playbackInfoUpdate.playbackState.timeline
					// Going from a non-empty to an empty timeline resets the masking window to -1
					// and its position to 0.
					if (!self.playbackState.timeline.isEmpty() && newTimeline.isEmpty()) {
						self.maskingWindowIndex = -1
						self.maskingPositionMs = 0L
					}
					if (!newTimeline.isEmpty()) {
						val timelines = (newTimeline as PlaylistTimeline).timelines.asList()
						// Child timelines are assigned to source snapshots by index, so both lists
						// must be the same length.
						Diagnostics.checkState(timelines.size == self.sourceSnapshots.size)
						for (i in timelines.indices) {
							(self.sourceSnapshots[i] as SourceSnapshot).timeline = timelines[i]
						}
					}
					// This start value is kept whenever no discontinuity with a new start position
					// is found.
					var positionDiscontinuityReason: Long = -9223372036854775807L
					var discontinuityWithStartPositionUs = false
					if (self.pendingDiscontinuity) {
						// A pending discontinuity counts as having a new start position when the
						// period changed or the new position differs from the stored discontinuity
						// position.
						discontinuityWithStartPositionUs =
							(playbackInfoUpdate.playbackState.periodId != self.playbackState.periodId
									|| playbackInfoUpdate.playbackState.positionUs != self.playbackState.discontinuityPositionUs)
						if (!discontinuityWithStartPositionUs) {
							positionDiscontinuityReason = -9223372036854775807L
						}
						else {
							// For an empty timeline or an ad period the raw position is used;
							// otherwise it is shifted into window time.
							if (newTimeline.isEmpty() != false || playbackInfoUpdate.playbackState.periodId.isAd()) {
								positionDiscontinuityReason = playbackInfoUpdate.playbackState.positionUs
							}
							else {
								val mediaPeriodTimeStartUs = playbackInfoUpdate.playbackState.periodId
								val mediaPeriodPositionUs = playbackInfoUpdate.playbackState.positionUs
								// This fills self.period, whose offset is read below. For example,
								// a period position of 2,000,000 us with a period offset of
								// 500,000 us gives 2,500,000 us.
								newTimeline.getPeriodByUid(
									mediaPeriodTimeStartUs.periodUid,
									self.period
								)

								positionDiscontinuityReason =
									mediaPeriodPositionUs + self.period.positionInWindowUs
							}
						}
					}
					// The pending flag is cleared before the state is published, so the next
					// update starts without it.
					self.pendingDiscontinuity = false
					self.updatePlaybackState(
						playbackInfoUpdate.playbackState, 1,
						self.pendingPlayWhenReadyReason, false,
						discontinuityWithStartPositionUs,
						self.pendingDiscontinuityReason, positionDiscontinuityReason,
						-1, false
					)
				}
			}
			12 -> {

				val message = payload as PendingMessage
				val self = target as PlayerInternal
				try {
					// Entering and leaving the message's monitor makes delivery wait until any
					// thread holding that lock has released it.
					synchronized(message) {}
					try {
						message.target.handleMessage(
							message.type,
							message.payload
						)
					} finally {
						// The message is marked processed even when the handler throws, so code
						// waiting on it is not left blocked.
						message.markAsProcessed(true)
					}
				} catch (e: ExoPlaybackException) {
					Diagnostics.logError(
						"ExoPlayerImplInternal",
						"Unexpected error delivering message on external thread.",
						e
					)

					// Throws fatal error
					throw RuntimeException(e)
				}
			}

			13 -> {
				val self = target as RuleMatcher
				val usageData = payload as UsageData?

				if (!CrashShield.isObjectCrashing(RuleMatcher::class.java)) {
					try {
						// The rules are applied to a copy, so changes to the rule list during
						// application do not affect this pass.
						val indexingRules = ArrayList(self.rules)
						self.applyRules(indexingRules, usageData)
					} catch (th: Throwable) {
						CrashShield.handleThrowable(th, RuleMatcher::class.java)
					}
				}
			}

			14 -> {
				val f = target as ControllerRef
				(f.controller as Controller).listeners.dispatch(payload as Event?)
			}
			15 -> {
				val self = target as Session

				val rendererConfiguration = self.currentEvent
				if (rendererConfiguration != null) {
					// The current event and state are cleared only when the payload is the very
					// same event object (reference equality), so a newer event is left in place.
					if (rendererConfiguration === payload as Event?) {
						self.currentEvent = null
						self.currentState = null
					}
				}

				// Any pending job is cancelled and dropped whether or not the event matched.
				val audioSink = self.pendingJob
				if (audioSink != null) {
					audioSink.cancel()
					self.pendingJob = null
				}
			}
			16 -> {
				val self = target as EventDispatcher

				DeviceInfo.sdkInt

				val stream = self.listener as AudioListener

				val message = payload as String?
				stream.onDecoderReleased(message)

			}
			17 -> {

				val audioTrack = target as AudioTrack
				val busyStatusSetter = payload as sync.ReleaseSignal

				// The track is flushed before it is released. The cleanup in finally runs even if
				// either call throws.
				try {
					audioTrack.flush()
					audioTrack.release()
				} finally {
					// The waiter is signalled first; then, under the shared lock, the release
					// count drops, and the release that brings it to 0 shuts the executor down and
					// clears it.
					busyStatusSetter.signal()
					synchronized(AudioOutput.releaseLock) {
						AudioOutput.pendingReleaseCount--
						if (AudioOutput.pendingReleaseCount == 0) {
							AudioOutput.releaseExecutor.shutdown()
							AudioOutput.releaseExecutor = null
						}
					}
				}
			}

			18 -> {

				val componentActivity: ActivityBase = target as l_2
				val onBackPressedCallback = payload as OnBackPressedDispatcher

				val invokeHandlerInCurrentProcess = l_2.j0

				val lambdaFunction =
					ObserverSwitch(
						1,
						onBackPressedCallback,
						componentActivity
					)

				// The observer built from the dispatcher and the activity is registered with the
				// activity's observer registry.
				componentActivity.observerRegistry.register(lambdaFunction)

			}
			19 -> {

				val self =
					target as AndroidComposeViewAccessibilityDelegateCompat
				val accessibilityActionResult = payload as LongSparseArray<*>

				C_2.a(self, accessibilityActionResult)
			}
			20 -> {

				val self = target as ProfileInstallerInitializer
				val handler: Handler
				// From API level 28 an asynchronous handler is made on the main looper; older
				// levels use a plain main-looper handler.
				if (Build.VERSION.SDK_INT >= 28) {
					handler = HandlerFactory.createAsync(Looper.getMainLooper())
				} else {
					handler = Handler(Looper.getMainLooper())
				}
				// The delay is 5000 ms plus a random 0 to 999 ms, so the context task runs between
				// 5000 and 5999 ms later.
				val delay = (5000
						+ Random().nextInt(max(1000, 1)))
				val appContext = payload as Context
				handler.postDelayed(
					ContextTask(appContext, 1),
					delay.toLong()
				)
			}
			21 -> {

				val applicationId = target as String
				val appEvent = payload as AppEvent

				// The nested shields attribute an upload failure to the uploader class and any
				// other failure to the reporter class.
				if (!CrashShield.isObjectCrashing(AppEventReporter::class.java)) {
					try {
						// The single event is wrapped in a list and uploaded as custom app events
						// under the given application id.
						val appEvents = CollectionsHelper.listOf(appEvent)
						if (!CrashShield.isObjectCrashing(EventUploader::class.java)) {
							try {
								EventUploader.INSTANCE.upload(
									EventType.CUSTOM_APP_EVENTS,
									applicationId,
									appEvents
								)
							} catch (th: Throwable) {
								CrashShield.handleThrowable(th, EventUploader::class.java)
							}
						}
					} catch (th: Throwable) {
						CrashShield.handleThrowable(th, AppEventReporter::class.java)
					}
				}
			}
			22 -> {

				val self = target as UriLoader
				// The pending flag is cleared before the load starts.
				self.loadPending = false

				val intentData = payload as Uri?
				self.load(intentData)
			}
			23 -> {
                val nameOfEvent = target as String?
				val parameters = payload as String

				val appEvents = ButtonRegistry.trackedButtons
				// The click is logged with an empty float array.
				ClickLogger.logClick(nameOfEvent, parameters, FloatArray(0))
			}

			24 -> {

				val self = target as TokenManager

                val tokenInternal = TokenLogging.DEFAULT.tag

                val prefs = self.storage.prefs
				// Both the token type and the token must be stored; if either is missing, no token
				// is produced and the cache keeps its old value.
				val tokenType: String? =
                    (prefs.get() as SharedPreferences?)!!.getString(
                        "com.google.firebase.appcheck.TOKEN_TYPE",
                        null
                    )
                val firebaseAppCheckToken: String? =
                    (prefs.get() as SharedPreferences?)!!.getString(
                        "com.google.firebase.appcheck.APP_CHECK_TOKEN",
                        null
                    )

                val token: AppCheckTokenData? = run tokenCreate@{
                    if (tokenType == null || firebaseAppCheckToken == null) return@tokenCreate null
                    try {
                        // Only the two known type names map to 1 and 2; any other name throws, and
                        // the catch below handles it.
                        val parsedTokenType: Int =
                            when (tokenType) {
                                "DEFAULT_APP_CHECK_TOKEN" -> 1
                                "UNKNOWN_APP_CHECK_TOKEN" -> 2
                                else -> throw IllegalArgumentException(
                                    "No enum constant com.google.firebase.appcheck.internal.StorageHelper.TokenType.$tokenType"
                                )
                            }
                        // If the ordinal is neither 0 nor 1, the block logs an error and yields
                        // null.
                        when (EnumOrdinals.ordinal(parsedTokenType)) {
                            0 -> {
                                return@tokenCreate AppCheckTokenData.parseDefault(
                                    firebaseAppCheckToken
                                )
                            }
                            1 -> {
                                return@tokenCreate AppCheckTokenData.parseUnknown(
                                    firebaseAppCheckToken
                                )
                            }
                        }
                    } catch (e: IllegalArgumentException) {
                        Log.e(
                            tokenInternal,
                            "Failed to parse TokenType of stored token " +
                                    " with type [" +
                                    tokenType +
                                    "] with exception: " +
                                    e.message,
                            null
                        )
                        // A stored type that cannot be parsed causes both stored entries to be
                        // removed, so later loads start with no stored token.
                        val writablePrefs = prefs.get() as SharedPreferences
                        val editor = writablePrefs.edit()
                        editor
                            .remove("com.google.firebase.appcheck.APP_CHECK_TOKEN")
                            .remove("com.google.firebase.appcheck.TOKEN_TYPE")
                            .apply()
                        return@tokenCreate null
                    }
                    Log.e(tokenInternal, "Reached unreachable section in #retrieveAppCheckToken()", null)
                    null
                }

                // The cached token is replaced only when one was parsed.
                if (token != null) {
                    self.cachedToken = token
                }

				@Suppress("UNCHECKED_CAST")
				val completionSource = payload as TaskCompletionSource<Any?>
                // The task completes with a null result once the load has finished without
                // throwing, whether or not a token was found.
                completionSource.setResult(null)
			}
			25 -> {
				val self = target as Transfer
				val mirror = payload as Downloader

				mirror.startDownload(self)

			}
			26 -> {
				val self = target as Transfer

				self.client.javaClass

				val messageHandler = self.handler
				// The stopped flag lets the handler be sent message 3 only once, even if close
				// runs again.
				if (messageHandler != null && !messageHandler.stopped) {
					messageHandler.stopped = true
					messageHandler.handler.sendEmptyMessage(3)
				}
				// The close callback runs whether or not a handler was present.
				self.callback.onClosed()
			}
			27 -> {
				val result = target as TransferResult

				val request = result.request
				val entries = request.entries

				val other = payload as TransferQueue
				// All entries of the finished request are queued onto the given queue.
				TransferQueue.enqueueAll(other, entries)
			}
			28 -> {

				val intent = payload as Intent?
				val self = target as IntentHandler

				// Only the intent is used by this job.
				IntentHandler.handle(intent)

			}
			else -> {
				@Suppress("UNCHECKED_CAST")
				val completionSource = payload as TaskCompletionSource<Any?>
				val processRunningStatusCallable =
					target as ProcessStatusChecker
				// Unlike job 6, a failing query only fails the task and is not rethrown.
				try {
					completionSource.setResult(processRunningStatusCallable.query())
				} catch (e: Exception) {
					completionSource.setException(e)
				}
			}
		}
	}
}
