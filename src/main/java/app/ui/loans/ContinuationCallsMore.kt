/*
 * Adds more suspending-member adapters in the same pattern as ContinuationCalls.kt. The helper
 * here is named runWith and is private to this file, so it does not clash with callWith. Each
 * adapter starts its member call uninterceptedly with the caller's continuation, so any work
 * before the first suspension runs on the calling thread.
 */
@file:Suppress("UNCHECKED_CAST")
package app.ui.loans

import app.card.CardSearchRequest
import app.garrario.GarraRioViewModel
import app.library2.DeviceRepository
import app.library2.LibraryCardService
import app.login.ProfileRepository
import app.profile.ProfileAccountUpdater
import app.profile.ProfileViewModel
import app.profile.oauth2Unlink
import com.dorbelia.core.models.AuthProvider
import locator.SimpleLocatorData
import reader.ReaderViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// More of the compiled form of bound references to suspending members (DispatchingFunction2/3, as
// in ContinuationCalls.kt): the caller's continuation comes last, and the result is the value or
// COROUTINE_SUSPENDED. Each runs the real suspending member with that continuation.

private fun runWith(continuation: Continuation<*>, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

internal fun GarraRioViewModel.createCode(groupId: String, continuation: Continuation<*>): Any? =
    runWith(continuation) { createCode(groupId) }

internal fun ProfileRepository.load(token: String, continuation: Continuation<*>): Any? =
    runWith(continuation) { load(token) }

internal fun LibraryCardService.fetchProfile(request: CardSearchRequest, continuation: Continuation<*>): Any? =
    runWith(continuation) { fetchProfile(request) }

/**
 * The list of string pairs goes to the member unchanged, so an empty list still starts the call.
 */
internal fun DeviceRepository.revokeOtherDeviceTokens(devices: List<Pair<String, String>>, continuation: Continuation<*>): Any? =
    runWith(continuation) { revokeOtherDeviceTokens(devices) }

/**
 * The locator and the label both go through to goToLocation in the same order they arrive.
 */
internal fun ReaderViewModel.goToLocation(locator: SimpleLocatorData, label: String, continuation: Continuation<*>): Any? =
    runWith(continuation) { goToLocation(locator, label) }

internal fun ProfileAccountUpdater.updateProfile(name: String, continuation: Continuation<*>): Any? =
    runWith(continuation) { updateProfile(name) }

internal fun ProfileViewModel.oauth2Unlink(provider: AuthProvider, continuation: Continuation<*>): Any? =
    runWith(continuation) { oauth2Unlink(provider) }
