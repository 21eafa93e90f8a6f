/*
 * Runs one action of a CallbackDispatcher, chosen by dispatchId, casting the dispatcher's receiver
 * and the single argument p1 to the types that action needs, so a wrong pairing fails with a
 * ClassCastException. Branches that only cause side effects fall through to the final return of
 * Unit. The others return their own value: a repository result, a boolean telling whether a key
 * event was handled, or, for the suspend branches, whatever startCoroutineUninterceptedOrReturn
 * yields. The actions cover an audio sleep timer, an audiobook download, reader bookmarks and
 * state, group documents in Firestore, and hardware key input for a text field.
 */
package app.audio

import android.os.Bundle
import android.util.Log
import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.ui.components.GroupIdCallback
import app.library2.ProfileGroupsLoader
import app.errors.ErrorCallback
import app.groups.GroupOverviewViewModel
import app.library2.GroupRepositoryCallback
import app.library2.RepositoryCall
import app.library2.UserRepository
import app.reader.ContextMenuClickListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import reader.ReaderViewModel
import app.reader.ReaderViewState
import app.routes.AppRoutes
import app.rx.requireValue
import app.ui.compose.updateState
import app.tasks.GroupWriteTask
import com.dorbelia.core.models.BookmarkV2
import com.dorbelia.core.models.CoverSize
import com.dorbelia.core.models.DownloadState
import com.dorbelia.core.models.DownloadStatus
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.JoinCode
import com.dorbelia.core.models.ReaderSettingsV2
import com.dorbelia.library.R
import com.dorbelia.library.audio_book.AudioDownloadService
import com.dorbelia.library.audio_book.AudioPlayerFragment
import com.dorbelia.library.telnetro.TelnetroFragment
import com.dorbelia.library.community.CommunityFragment
import com.dorbelia.library.group_overview.GroupOverviewFragment
import com.telnetro.readingsystem.base.PublicationStyleOptionsDefaultFontFamily
import com.google.firebase.firestore.SetOptions
import java.util.Arrays
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.awaitFirst
import p1.z_2

/**
 * The kinds of CallbackDispatcher that nothing in the tree constructs, moved out of it: bound
 * references to members that the rewritten AudioSession/AudioPlayerService, TelnetroFragment,
 * ReaderViewModel, CommunityViewModel and GroupOverviewViewModel no longer have, and Compose's
 * text-field key handling (kind 20, a library internal). This file stays out of the build.
 */
internal fun CallbackDispatcher.invokeUnbuiltKind(p1: Any?): Any? {
        when (dispatchId) {
            1 -> {
                val p0 = p1 as Int
                val player = receiver as AudioSession
                // With no service bound, the timer is left alone, but the player state below still
                // records the new sleep time.
                player.service?.let { service ->
                    service.sleepTime = p0
                    val handler = service.sleepTimerHandler
                    // Every pending tick is dropped first so that setting a new time never leaves
                    // two ticks queued; a value of zero or less therefore stops the timer.
                    handler.removeCallbacksAndMessages(null)
                    if (p0 > 0) {
                        // the timer ticks once a minute
                        handler.postDelayed(service.sleepTimerRunnable, 60000L)
                    }
                }
                player.playerState.value = player.playerState.value.copy(sleepTime = p0)
            }

            4 -> {
                val p0 = p1 as DownloadStatus?
                val player = receiver as TelnetroFragment
                // A finished download is cancelled through the service; a null status or any other
                // state starts a download. Both paths use the loan id with !!, so they throw when
                // no loan is loaded.
                if (p0?.state == DownloadState.Finished) {
                    AudioDownloadService.cancel(player.requireContext(), player.viewModel.loan.value?.id!!)
                } else {
                    val context = player.context
                    // The current source is queued only when the player state has one, but the
                    // start subscription runs in either case.
                    if (context != null && context.applicationContext != null) {
                        (player.viewModel.playerState.value)?.player?.currentSource()
                            ?.let { src ->
                                AudioDownloadService.download(
                                    context = player.requireContext(),
                                    src = src,
                                    id = player.viewModel.loan.value?.id!!,
                                )
                            }

                        val loanId = player.viewModel.loan.value?.id!!
                        player.subscribeNoError(
                            AudioDownloadService.start(
                                context = player.requireContext(),
                                id = loanId
                            )
                        ) { }
                    } else {
                        // Without a context nothing is started; the failure is logged locally and
                        // to Crashlytics under the fragment's tag.
                        val tag = player.TAG
                        Log.e(tag, "downloadBook: no context")
                        FirebaseCrashlytics.getInstance().log("$tag downloadBook: no context")
                    }
                }
            }

            7 -> {
                val continuation = p1 as Continuation<Any?>
                val block: suspend () -> Any? = { (receiver as Nb.g_2).awaitFirst() }
                // Runs the suspend block on the caller's continuation: a value returned at once is
                // passed straight back, and a suspension returns COROUTINE_SUSPENDED and resumes
                // the continuation later, so callers can treat this dispatcher as a suspend
                // function.
                return block.startCoroutineUninterceptedOrReturn(continuation)
            }

            8 -> {
                val b = p1 as Boolean
                val f = receiver as ReaderViewModel
                // Launched on viewModelScope, so setUp is cancelled with the view model and this
                // branch returns before it finishes.
                f.viewModelScope.launch { f.setUp(b) }
            }

            9 -> {
                val continuation = p1 as Continuation<Any?>
                val vm = receiver as ReaderViewModel
                val block: suspend () -> Any? = { vm.loadCurrent() }
                return block.startCoroutineUninterceptedOrReturn(continuation)
            }

            11 -> {
                val h = p1 as BookmarkV2
                val vm = receiver as ReaderViewModel
                val bookmarkRepository = vm.bookmarkRepository
                val uid = bookmarkRepository.userProvider.currentUser()?.uid
                // The Firestore documents are deleted only for a signed-in user. The local
                // annotation and the reader state below are cleaned up either way.
                if (uid != null) {
                    val id = h.id
                    val paths = bookmarkRepository.firestorePaths
                    // The bookmark and its highlight share one id, so one id deletes the matching
                    // document in both collections.
                    val bookmarks = paths.usersCollection().document(uid).collection("bookmarks")
                    (if (id.isEmpty()) bookmarks.document() else bookmarks.document(id)).delete()
                    val highlightId = h.id
                    val highlights = paths.usersCollection().document(uid).collection("highlights")
                    (if (highlightId.isEmpty()) highlights.document() else highlights.document(highlightId)).delete()
                }
                val annotation = vm.annotations.find {
                    (it.customData as? BookmarkV2)?.id == h.id
                }
                // The annotation is matched by the bookmark id carried in its custom data, then
                // removed from the annotation layer and from the view model's list so the two stay
                // in step.
                if (annotation != null) {
                    vm.annotationLayer?.destroyAnnotation(annotation)
                    vm.annotations.remove(annotation)
                }
                val stateSubject = vm.readerStateSubject
                // Removes the bookmark from the reader state by equality; the state's other fields
                // are kept.
                stateSubject.updateState(
                    bookmarks = stateSubject.requireValue().bookmarks - h
                )
            }

            12 -> {
                val state = p1 as ReaderViewState
                val vm = receiver as ReaderViewModel
                // Copies only the selection, the minutes to the next book bite and the loading
                // flag from the given state.
                vm.readerStateSubject.updateState(
                    selection = state.selection,
                    minutesToNextBookBite = state.minutesToNextBookBite,
                    isLoading = state.isLoading,
                )
            }

            13 -> {
                val continuation = p1 as Continuation<Any?>
                val vm = receiver as ReaderViewModel
                val block: suspend () -> Any? = { vm.refresh() }
                return block.startCoroutineUninterceptedOrReturn(continuation)
            }

            18 -> {
                val group = p1 as Group
                val vm = receiver as ProfileGroupsLoader
                val uid = vm.profileRepository.x()?.value?.uid
                val owners = listOf(uid ?: "")
                val groupRepository = vm.groupRepository
                // Owners are the current user followed by the group's own owners, with duplicates
                // removed: uid u1 with owners [u1, u2] gives [u1, u2].
                val data = mapOf(
                    "name" to group.name,
                    "level" to group.level,
                    "organization" to group.organization,
                    "owners" to (owners + group.owners).distinct(),
                    "description" to group.description,
                )
                val task = Yb.b_2(GroupWriteTask(groupRepository, data, group.origin, 9), 0)
                return Yb.c(0, task, GroupRepositoryCallback(groupRepository))
            }

            19 -> {
                val p0 = p1 as String
                val vm = receiver as ProfileGroupsLoader
                // Returns the repository's load result for the given string unchanged.
                return vm.repository.load(p0)
            }

            20 -> {
                val keyEventWrapper = p1 as b1.b_2
                val e = keyEventWrapper.a
                val vm = receiver as v0.c0_2

                val processedCharCodes: v1.a_2?
                if (e.action == KeyEvent.ACTION_DOWN &&
                    !Character.isISOControl(e.unicodeChar)
                ) {
                    // combine a pending dead key (accent) with the typed character
                    val deadKeys = vm.i
                    val unicodeChar = e.unicodeChar
                    val charCode: Int?
                    if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                        deadKeys.a = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                        charCode = null
                    } else {
                        val pendingDeadChar = deadKeys.a
                        if (pendingDeadChar != null) {
                            deadKeys.a = null
                            // getDeadChar returns zero when the accent cannot combine with the
                            // character, so the plain character is used and the accent is lost. A
                            // dead acute followed by e gives é.
                            val deadChar = KeyCharacterMap.getDeadChar(pendingDeadChar, unicodeChar)
                            charCode = if (deadChar == 0) unicodeChar else deadChar
                        } else {
                            charCode = unicodeChar
                        }
                    }
                    processedCharCodes = if (charCode != null) {
                        v1.a_2(StringBuilder().appendCodePoint(charCode).toString(), 1)
                    } else {
                        null
                    }
                } else {
                    processedCharCodes = null
                }

                val selectionState = vm.f
                val readMessageQueue = vm.d
                var handled = false
                // Typed text is applied only when readMessageQueue is true, and that value also
                // becomes the result, so the event counts as handled only when the text was
                // applied.
                if (processedCharCodes != null) {
                    if (readMessageQueue) {
                        vm.a(listOf(processedCharCodes))
                        selectionState.a = null
                    }
                    handled = readMessageQueue
                } else if (b1.c.r(b1.c.B(e), 2)) {
                    val commandKey = vm.j.s(e)
                    if (commandKey != 0) {
                        // Codes 18 to 25 and 44 to 48 run only when readMessageQueue is true;
                        // every other listed code runs regardless. A code outside both lists
                        // throws.
                        val doRead = when (commandKey) {
                            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17,
                            26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39,
                            40, 41, 42, 43 -> false

                            18, 19, 20, 21, 22, 23, 24, 25,
                            44, 45, 46, 47, 48 -> true

                            else -> throw NullPointerException()
                        }
                        if (!doRead || readMessageQueue) {
                            val consumed = Ref.BooleanRef()
                            // Starts true and is passed to the command, which may change it; the
                            // final value becomes the handled result.
                            consumed.element = true
                            val command = A0.v0_2(commandKey, vm, consumed)
                            val layout = vm.a.d()
                            val value = vm.c
                            val offsetMapping = vm.g
                            val selection = x0.z_2(value, offsetMapping, layout, selectionState)
                            command.invoke(selection)
                            // The callback in vm.k is called only when either pair of values
                            // differs between the new selection and the current value, so a
                            // command that changes nothing sends no update.
                            if (!z_2.a(selection.f, value.b) || selection.g != value.a) {
                                vm.k.invoke(v1.v_2.b(value, selection.g, selection.f, 4))
                            }
                            vm.h?.f = true
                            handled = consumed.element
                        }
                    }
                }

                return handled
            }

            28 -> {
                val p0 = p1 as String
                val vm = receiver as GroupOverviewViewModel
                // Both member branches build the document from the signed-in user and the selected
                // group; with no user, nothing is written.
                val groupId = vm.groupSelected.requireValue().id
                val repository = vm.groupRepository as UserRepository
                val user = repository.session.currentUser.x()?.value
                if (user != null) {
                    val memberDocument = repository.firestorePaths.groupDocument(user.uid, groupId)
                    // A Firestore update fails if the document does not exist, whereas the set
                    // with merge in the next branch creates it or merges into it.
                    memberDocument.update("members", M9.l_2(Arrays.asList(p0)))
                }
            }

            else -> {
                val p0 = p1 as String
                val vm = receiver as GroupOverviewViewModel
                val groupId = vm.groupSelected.requireValue().id
                val repository = vm.groupRepository as UserRepository
                val user = repository.session.currentUser.x()?.value
                if (user != null) {
                    val memberDocument = repository.firestorePaths.groupDocument(user.uid, groupId)
                    memberDocument.set(mapOf("members" to M9.m_2(Arrays.asList(p0))), SetOptions.merge())
                }
            }
        }
        // Reached by every branch that has no return of its own.
        return Unit
}
