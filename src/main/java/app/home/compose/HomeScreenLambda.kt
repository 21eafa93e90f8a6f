/*
 * A composable body that draws the home screen from a HomeFragment. It passes the fragment's view
 * model, navigation controller and several fragment-bound callbacks into HomeScreens.homeScreen.
 */
@file:Suppress("UNCHECKED_CAST")

package app.home.compose

import androidx.compose.runtime.Composer
import app.elridex.ActionFunctionRef
import app.home.LoanViewModel
import app.navigation.NavigationHost
import app.reader2.ReaderCallbackFunction
import app.ui.loans.HomeScreens
import app.ui.loans.homeScreen
import com.dorbelia.library.home.HomeFragment
import elridex.ElriDexFragmentReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * outer must be a HomeFragment and inner a Ref.ObjectRef holding a String or null. The arity of 2
 * matches the Composer and changed-flags pair it is invoked with.
 */
class HomeScreenLambda(val type: Int, val outer: Any?, val inner: Any?) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        return when(type) {
            // Kinds 0-10 are in HomeScreenLambdaUnbuiltKinds.kt.
            in 0..10 -> throw IllegalStateException("HomeScreenLambda kind $type")
            else -> {
                val composer = composerArg as Composer
                // It skips only when the masked changed flags equal 2 and the composer allows
                // skipping. For example, a changed value of 2 gives 2 and 0xb = 2 and skips, while
                // 3 gives 3 and draws the screen.
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Each time this branch runs, it builds fresh callback objects, and all of
                    // them are bound to the same fragment.
                    val fragment = outer as HomeFragment
                    // The fragment's viewModel value must be a LoanViewModel, and the ObjectRef
                    // element may be null.
                    HomeScreens.homeScreen(
                        fragment.viewModel,
                        ReaderCallbackFunction(7, fragment),
                        ActionFunctionRef(2, fragment, HomeFragment::class.java, "openElriDex", "openElriDex(Ljava/lang/String;Lcom/dorbelia/core/models/MyListBook;)V", 0, 16),
                        NavigationHost(fragment.getNavController()),
                        ElriDexFragmentReference(fragment, 12),
                        ElriDexFragmentReference(fragment, 13),
                        ElriDexFragmentReference(fragment, 14),
                        (inner as Ref.ObjectRef<*>).element as String?,
                        composer,
                        4104
                    )
                }
                // Unit is returned on both the skip path and the draw path.
                Unit
            }
        }
    }
}
