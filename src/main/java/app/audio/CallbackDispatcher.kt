/*
 * Routes each call to one of several handlers chosen by dispatchId, so a single Function1 type can
 * stand in for many single-argument callbacks. Each branch casts the argument p1 and the receiver
 * to the types it expects, and a mismatched pairing fails with a ClassCastException. The branches
 * open screens, drive audio seeking and speed, build the text-selection menu, apply reader
 * settings, and supply cover URLs and join codes. Ids 14, 17 and 22 to 27 return a value. Every
 * other id, including ids with no branch, returns Unit.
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
import app.groups.GroupOverviewViewModel
import app.library2.UserRepository
import app.reader.ContextMenuClickListener
import app.downloads.Result
import app.library2.JoinCodeEmitter
import community.groups.CommunityViewModel
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import reader.ReaderViewModel
import app.reader.ReaderViewState
import app.routes.AppRoutes
import app.ui.compose.updateState
import app.support.requireValue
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
import p1.z_2

/**
 * dispatchId picks the branch in invoke. The other constructor arguments go to the superclass, and
 * invoke casts the receiver it inherits from there.
 */
class CallbackDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val dispatchId: Int,
) : kotlin.jvm.internal.j_2(arity, flags, owner, receiver, name, signature),
    kotlin.jvm.functions.Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (dispatchId) {
            0 -> {
                val isbn = p1 as String
                val player = receiver as AudioPlayerFragment
                // If the fragment has no mainActivity, the safe call skips navigation and the isbn
                // is dropped.
                player.mainActivity?.navigateFromFragmentArgs(player, Bundle().also { it.putString("isbn", isbn) })
            }

            2 -> {
                // If playerService is null, the seek is skipped.
                val newTime = p1 as Long
                (receiver as AudioSession).playerService?.seekTo(newTime)
            }

            3 -> {
                val speed = p1 as Float
                (receiver as AudioSession).setSpeed(speed)
            }

            5 -> {
                // The fragment keeps the action mode so that id 6 can clear it when the mode ends.
                val actionMode = p1 as android.view.ActionMode
                val fragment = receiver as TelnetroFragment
                fragment.actionMode = actionMode
                actionMode.menu.apply {
                    // All three items share group 666, item id 0 and order 0. The index given to
                    // ContextMenuClickListener (0, 1 or 2) is the only thing that tells the items
                    // apart.
                    add(666, 0, 0, fragment.getString(R.string.highlight))
                        .setOnMenuItemClickListener(ContextMenuClickListener(fragment, 0))
                    add(666, 0, 0, fragment.getString(R.string.comment))
                        .setOnMenuItemClickListener(ContextMenuClickListener(fragment, 1))
                    add(666, 0, 0, fragment.getString(R.string.glossary))
                        .setOnMenuItemClickListener(ContextMenuClickListener(fragment, 2))
                }
                // Invalidating makes the action mode pick up the items just added.
                actionMode.invalidate()
            }

            6 -> {
                (receiver as TelnetroFragment).actionMode = null
            }

            10 -> {
                val newSetting = p1 as ReaderSettingsV2
                val vm = receiver as ReaderViewModel
                val settingsSubject = vm.readerSettings
                // The settings held before this update are the baseline, and each field is
                // compared against them.
                val currentSetting = settingsSubject.requireValue()
                var mutableOptions = vm.readerView.options
                var mutablePublicationStyleOptions = mutableOptions.publicationStyleOptions
                // hasChanged covers only changes that must be persisted. A swipe or
                // forceCompleteRendition change alone leaves it false, so that setting is emitted
                // but not saved unless ttsSpeed also changed.
                var hasChanged = false

                val oldLineSpacing = currentSetting.lineSpacing
                val newLineSpacing = newSetting.lineSpacing
                if (oldLineSpacing != newLineSpacing) {
                    mutablePublicationStyleOptions = mutablePublicationStyleOptions.copy(lineHeightScaleFactor = newLineSpacing.scaleFactor)
                    hasChanged = true
                }
                if (currentSetting.fontSize != newSetting.fontSize) {
                    mutablePublicationStyleOptions = mutablePublicationStyleOptions.copy(fontSizeScaleFactor = newSetting.fontSizeScaleFactor)
                    hasChanged = true
                }
                if (currentSetting.fontType != newSetting.fontType) {
                    // Leaving Font.None writes the default font set straight into
                    // readerView.options. That changes the baseline that styleUnchanged compares
                    // against, although the options are replaced again afterwards.
                    if (currentSetting.fontType == ReaderSettingsV2.Font.None) {
                        vm.readerView.options = vm.readerView.options.copy(
                            publicationStyleOptions = vm.readerView.options.publicationStyleOptions.copy(fontSet = vm.defaultFontSet)
                        )
                    }
                    // Georgia and OpenDyslexic build a set from the font face, and Roboto uses the
                    // sans-serif family. Any other font, including None, clears the font set to
                    // null.
                    val fontSet = when (newSetting.fontType) {
                        ReaderSettingsV2.Font.Georgia, ReaderSettingsV2.Font.OpenDyslexic -> vm.buildFontSet(fontFace = newSetting.fontType)
                        ReaderSettingsV2.Font.Roboto -> vm.buildFontSet(fontFamily = PublicationStyleOptionsDefaultFontFamily.SANS_SERIF)
                        else -> null
                    }
                    mutablePublicationStyleOptions = mutablePublicationStyleOptions.copy(fontSet = fontSet)
                    hasChanged = true
                }
                if (currentSetting.backgroundColor != newSetting.backgroundColor) {
                    mutablePublicationStyleOptions = vm.applyBackgroundColor(newSetting.backgroundColor, mutablePublicationStyleOptions)
                    hasChanged = true
                }
                if (currentSetting.isSwipeEnabled != newSetting.isSwipeEnabled) {
                    // Swipe changes only touch the reader options and do not set hasChanged.
                    mutableOptions = ReaderViewModel.withSwipeNavigation(mutableOptions, newSetting.isSwipeEnabled)
                }
                if (currentSetting.isMultiColumnEnabled != newSetting.isMultiColumnEnabled) {
                    vm.updateActiveRenderer(newSetting.isMultiColumnEnabled)
                    hasChanged = true
                }
                if (currentSetting.forceCompleteRendition != newSetting.forceCompleteRendition) {
                    vm.setForceCompleteRendition(newSetting.forceCompleteRendition)
                }
                var saveSetting = newSetting
                // This check runs after the swipe check, so a reading-aid toggle overrides a swipe
                // change made in the same update. For example, with swipe on, enabling the aid
                // stores true in swipeBackup and saves swipe as false. Disabling the aid later
                // restores swipe to true.
                if (currentSetting.isReadingAidEnabled != newSetting.isReadingAidEnabled) {
                    // the reading aid turns swiping off; the previous swipe setting is restored afterwards
                    if (newSetting.isReadingAidEnabled) {
                        vm.swipeBackup = currentSetting.isSwipeEnabled
                        mutableOptions = ReaderViewModel.withSwipeNavigation(mutableOptions, false)
                        saveSetting = newSetting.copy(isSwipeEnabled = false)
                    } else {
                        mutableOptions = ReaderViewModel.withSwipeNavigation(mutableOptions, vm.swipeBackup)
                        saveSetting = newSetting.copy(isSwipeEnabled = vm.swipeBackup)
                    }
                }
                // A ttsSpeed change has no view effect here, but it still forces a save.
                val saveToDatabase = currentSetting.ttsSpeed != newSetting.ttsSpeed || hasChanged

                // This must be computed before the assignment below, because afterwards the style
                // options always equal the view's own.
                val styleUnchanged = mutablePublicationStyleOptions == vm.readerView.options.publicationStyleOptions

                vm.readerView.options = mutableOptions.copy(publicationStyleOptions = mutablePublicationStyleOptions)

                if (saveToDatabase) {
                    val settingsRepository = vm.userRepository
                    // The non-null assertion throws if no user is signed in, and it does so before
                    // anything is written or emitted.
                    val user = settingsRepository.authService.currentUser()!!
                    val uid = user.uid
                    settingsRepository.firestoreRefs.userDocument(uid)
                        .collection("reader_settings")
                        .document("android")
                        .set(ReaderSettingsV2.toMap(saveSetting), SetOptions.merge())
                }

                // Subscribers receive saveSetting, not newSetting, so any swipe value forced by
                // the reading aid is what they observe.
                settingsSubject.onNext(saveSetting)

                // lay the publication out again only when its style options changed
                if (!styleUnchanged) {
                    // The layout update runs as a coroutine in the view model's scope, so this
                    // branch returns before the update finishes.
                    vm.viewModelScope.launch { vm.updateNavigation() }
                }
            }

            14 -> {
                val isbn = p1 as String
                // Returns the large-size cover URL for the isbn.
                return (receiver as ReaderViewModel).coverUtil.buildCoverUrl(isbn, CoverSize.Large)
            }

            15 -> {
                val joinCode = p1 as JoinCode
                val fragment = receiver as CommunityFragment
                // The join code travels together with the JOIN_CODE_SHOW route, and the
                // destination is chosen from these arguments.
                fragment.mainActivity?.navigateFromFragmentArgs(
                    fragment,
                    bundleOf(
                        "join_code" to joinCode,
                        "route" to AppRoutes.JOIN_CODE_SHOW,
                    ),
                )
            }

            16 -> {
                val group = p1 as Group
                val fragment = receiver as CommunityFragment
                fragment.mainActivity?.navigateFromFragmentArgs(
                    fragment,
                    bundleOf("group" to group),
                )
            }

            17 -> {
                val groupId = p1 as String
                val vm = receiver as CommunityViewModel
                val repository = vm.garraRioRepository
                val data = mapOf("groupId" to groupId)
                // getOrCreateJoinCode: the group's valid code is looked up first (GarraRio-find_valid);
                // only when none is found is a new one created (GarraRio-create). Errors pass through.
                val call = Yb.b_2(JoinCodeEmitter(repository, data, 2), 0)
                // When the lookup's Result carries a value, that value is emitted as is. Otherwise
                // the group's cards are fetched from cardsForGroup with the same groupId.
                val withResult = Yb.e_2(call, Function<Any, Single<Any>> { found -> (found as Result<*>).value?.let { Single.just(it) } ?: repository.cardsForGroup(groupId) }, 0)
                return Yb.c(0, withResult, Consumer<Throwable> { it.message })
            }

            21 -> {
                val isbn = p1 as String
                val fragment = receiver as GroupOverviewFragment
                fragment.mainActivity?.navigateFromFragmentArgs(fragment, Bundle().also { it.putString("isbn", isbn) })
            }

            22, 23, 24, 25, 26, 27 -> {
                val isbn = p1 as String
                // Each of these ids gives the same result, the view model's cover URL for the
                // isbn.
                return (receiver as GroupOverviewViewModel).getCoverUrl(isbn)
            }

        }

        // Branches that only perform side effects fall through to here, and so does any id without
        // a branch.
        return Unit
    }
}
