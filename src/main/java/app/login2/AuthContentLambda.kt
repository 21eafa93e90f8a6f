/*
 * A Compose content lambda that keeps the arguments for one of three screens in untyped slots and
 * draws that screen when invoked. Each public constructor fixes `kind` and the order in which its
 * arguments fill the slots. `invoke` reads `kind`, casts every slot back to the type that
 * constructor stored, and passes them to ComposeDialogHost (kind 0), LibraryScreen (kind 1) or
 * LibraryScaffold (kind 2).
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.login2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.library.ui.LibraryScaffold
import app.library.ui.LibraryScreen
import app.library.ui.LibraryScreenModel
import app.login.LibraryAccountViewModel
import app.login.LoginFragmentProvider
import app.login.LoginResultHandler
import app.compose.StateHolder
import app.profile.BookActionHandler
import app.ui.loans.NavActionLambda
import app.ui.compose.ComposeDialogHost
import app.ui.loans.AccountSetupCallbacks
import app.ui.loans.AccountSetupState
import app.ui.loans.DispatchingFunction3
import app.ui.style.TextSpec
import java.io.Serializable
import kotlin.jvm.internal.Lambda

/**
 * The slot names do not describe their contents. In kind 1, `action` holds the heading TextSpec
 * and `extra` holds the items list. In kind 2, `content` holds the items and `subtitle` holds the
 * label String. Because this constructor is private, `kind` is always 0, 1 or 2 and always matches
 * the slot layout.
 */
class AuthContentLambda private constructor(
  private val kind: Int,
  private val model: Any?,
  private val content: Any?,
  private val action: Lambda<*>,
  private val callbacks: Any?,
  private val extra: Any?,
  private val entries: Any?,
  private val onEvent: (Any?) -> Unit,
  private val moreEntries: Any?,
  private val title: String,
  private val subtitle: Serializable,
  private val changed: Int,
) : (Composer, Int) -> Unit {

  /**
   * Kind 0 keeps its arguments in declaration order, so `subtitle` holds a String and invoke casts
   * it back as one.
   */
  constructor(
    viewModel: LibraryAccountViewModel,
    signUpCallbacks: AccountSetupCallbacks,
    loginProvider: LoginFragmentProvider,
    resultHandler: LoginResultHandler,
    navState: AccountSetupCallbacks,
    screenState: StateHolder,
    onEvent: (Any?) -> Unit,
    navAction: NavActionLambda,
    title: String,
    subtitle: String,
    changed: Int,
  ) : this(0, viewModel, signUpCallbacks, loginProvider, resultHandler, navState, screenState, onEvent, navAction, title, subtitle, changed)

  /**
   * Kind 1 stores `heading` in `action`, `dispatcher` in `callbacks`, and `items`, `extras` and
   * `config` in `extra`, `entries` and `moreEntries`. `footer` goes into `subtitle`.
   */
  constructor(
    screenModel: LibraryScreenModel,
    screenState: LoginScreenState,
    heading: TextSpec,
    dispatcher: DispatchingFunction3,
    onEvent: (Any?) -> Unit,
    title: String,
    items: List<*>,
    extras: List<*>,
    config: List<*>,
    footer: TextSpec,
    changed: Int,
  ) : this(1, screenModel, screenState, heading, dispatcher, items, extras, onEvent, config, title, footer, changed)

  /**
   * Kind 2 stores `dispatcher`, `setupState` and `bookActions` in `action`, `callbacks` and
   * `extra`. `label` goes into `subtitle`.
   */
  constructor(
    screenModel: LibraryScreenModel,
    items: List<*>,
    title: String,
    onEvent: (Any?) -> Unit,
    label: String,
    dispatcher: DispatchingFunction3,
    setupState: AccountSetupState,
    bookActions: BookActionHandler,
    extras: List<*>,
    config: List<*>,
    changed: Int,
  ) : this(2, screenModel, items, dispatcher, setupState, bookActions, extras, onEvent, config, title, label, changed)

  /**
   * The incoming `changedFlags` is not used. Each branch instead passes the stored `changed` with
   * its lowest bit set, run through updateChangedFlags. Any kind other than 0 or 1 falls to the
   * LibraryScaffold branch.
   */
  override fun invoke(composer: Composer, changedFlags: Int) {
    when (kind) {
      0 -> ComposeDialogHost(
        model as LibraryAccountViewModel,
        content as AccountSetupCallbacks,
        action as LoginFragmentProvider,
        callbacks as LoginResultHandler,
        extra as AccountSetupCallbacks,
        entries as StateHolder,
        onEvent,
        moreEntries as NavActionLambda,
        title,
        subtitle as String,
        composer,
        updateChangedFlags(changed or 1),
      )
      1 -> LibraryScreen(
        model as LibraryScreenModel,
        content as LoginScreenState,
        action as TextSpec,
        callbacks as DispatchingFunction3,
        onEvent,
        title,
        extra as List<*>,
        entries as List<*>,
        moreEntries as List<*>,
        subtitle as TextSpec,
        composer,
        updateChangedFlags(changed or 1),
      )
      else -> LibraryScaffold(
        model as LibraryScreenModel,
        content as List<*>,
        title,
        onEvent,
        subtitle as String,
        action as DispatchingFunction3,
        callbacks as AccountSetupState,
        extra as BookActionHandler,
        entries as List<*>,
        moreEntries as List<*>,
        composer,
        updateChangedFlags(changed or 1),
      )
    }
  }
}
