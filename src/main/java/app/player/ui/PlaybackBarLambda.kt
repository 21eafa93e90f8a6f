/*
 * Re-runs one of two composable calls with a fresh composer and changed mask. Each constructor
 * fixes caseIndex and stores its arguments in shared fields. invoke then casts those fields back
 * to the types that constructor received. Case 0 forwards them to ProfileScreens.ProfileScreen and
 * case 1 forwards them to NavHosts.navHost. A field's real type depends on which constructor built
 * the object, so the casts in invoke hold only because caseIndex and the stored values always come
 * from the same constructor.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.player.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.elridex.ActionFunctionRef
import app.navhost.NavHosts
import app.profile.ProfileAction
import app.profile.ProfileFunctionRef
import app.profile.ProfileViewModel
import java.io.Serializable
import kotlin.jvm.internal.Lambda
import app.library.ui.ProfileScreens

/**
 * Restart lambda that re-invokes a composable with updated changed flags:
 * case 0 the profile screen, case 1 the navigation host.
 */
class PlaybackBarLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Chooses the branch in invoke: 0 from the ProfileViewModel constructor, 1 from the
     * NavHostController constructor. Any value other than 0 takes the navHost branch.
     */
    val caseIndex: Int
    /**
     * Holds the ProfileViewModel in case 0 and the NavHostController in case 1.
     */
    val owner: Any
    /**
     * modifier, alignment, text and the transition fields hold function references in case 0 but a
     * Modifier, an Alignment, a route String and Function1 values in case 1.
     */
    val modifier: Any
    val alignment: Any
    val text: Serializable
    val enterTransition: Function<*>
    val exitTransition: Function1<*, *>
    val popEnterTransition: Function<*>
    /**
     * Label passed to ProfileScreen in case 0; start destination passed to navHost in case 1.
     */
    val title: String
    val popExitTransition: Function<*>
    val builder: Any
    /**
     * Changed mask of the original call. invoke sets its lowest bit before passing it through
     * updateChangedFlags.
     */
    val changed: Int
    /**
     * Defaults mask, forwarded as stored.
     */
    val flags: Int

    constructor(
        viewModel: ProfileViewModel,
        modifier: ActionFunctionRef,
        alignment: ActionFunctionRef,
        text: ActionFunctionRef,
        enterTransition: ActionFunctionRef,
        exitTransition: ProfileFunctionRef,
        popEnterTransition: ProfileAction,
        title: String,
        popExitTransition: ActionFunctionRef,
        builder: ActionFunctionRef,
        changed: Int,
        flags: Int
    ) : super(2) {
        caseIndex = 0
        owner = viewModel
        this.modifier = modifier
        this.alignment = alignment
        this.text = text
        this.enterTransition = enterTransition
        this.exitTransition = exitTransition
        this.popEnterTransition = popEnterTransition
        this.title = title
        this.popExitTransition = popExitTransition
        this.builder = builder
        this.changed = changed
        this.flags = flags
    }

    /**
     * p1 must be the Composer and p2 a Number; anything else fails the casts with
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val index = caseIndex
        val composer = p1 as Composer
        return when (index) {
            0 -> {
                (p2 as Number).toInt()
                // Example: a stored changed of 4 becomes 5 before updateChangedFlags sees it.
                val changedFlags = updateChangedFlags(changed or 1)
                val defaultFlags = flags
                val popExit = popExitTransition as ActionFunctionRef
                val navBuilder = builder as ActionFunctionRef
                val first = modifier as ActionFunctionRef
                val second = alignment as ActionFunctionRef
                val third = text as ActionFunctionRef
                val enter = enterTransition as ActionFunctionRef
                val exit = exitTransition as ProfileFunctionRef
                val popEnter = popEnterTransition as ProfileAction
                val label = title
                // Argument order follows the case 0 constructor: modifier, alignment, text and
                // enterTransition become the first four references.
                ProfileScreens.ProfileScreen(
                    owner as ProfileViewModel, first, second, third, enter, exit, popEnter, label, popExit,
                    navBuilder, composer, changedFlags, defaultFlags
                )
                Unit
            }
            else -> {
                (p2 as Number).toInt()
                val changedFlags = updateChangedFlags(changed or 1)
                val navBuilder = builder as Lambda<*>
                val popEnter = popEnterTransition as Function1<*, *>
                // The defaults mask goes through unchanged, as in case 0.
                val defaultFlags = flags
                // title goes in as the start destination and text as the route, matching where the
                // second constructor stored startDestination and route.
                NavHosts.navHost(
                    owner as NavHostController, title, modifier as Modifier, alignment as Alignment, text as String,
                    enterTransition as Function1<*, *>, exitTransition, popEnter,
                    popExitTransition as Function1<*, *>, navBuilder as Function1<*, *>, composer, changedFlags,
                    defaultFlags
                )
                Unit
            }
        }
    }

    constructor(
        navController: NavHostController,
        startDestination: String,
        modifier: Modifier,
        contentAlignment: Alignment,
        route: String,
        enterTransition: Function1<*, *>,
        exitTransition: Function1<*, *>,
        popEnterTransition: Function1<*, *>,
        popExitTransition: Function1<*, *>,
        builder: Function1<*, *>,
        changed: Int,
        flags: Int
    ) : super(2) {
        caseIndex = 1
        owner = navController
        title = startDestination
        this.modifier = modifier
        alignment = contentAlignment
        text = route
        this.enterTransition = enterTransition
        this.exitTransition = exitTransition
        this.popEnterTransition = popEnterTransition
        this.popExitTransition = popExitTransition
        // The cast happens at construction, so a builder that is not a Lambda fails here rather
        // than later in invoke.
        this.builder = builder as Lambda<*>
        this.changed = changed
        this.flags = flags
    }
}
