package app.home.compose

import androidx.compose.runtime.Composer
import app.elridex.ActionFunctionRef
import app.home.HomeViewModel
import app.navigation.NavigationHost
import app.reader2.ReaderCallbackFunction
import app.ui.loans.HomeScreens
import app.ui.loans.homeScreen
import com.dorbelia.library.home.HomeFragment
import elridex.ElriDexFragmentReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * HomeScreenLambda's home kind (its else branch), moved out of the merged class (HomeScreenLambda.kt stays out): the
 * home fragment's content, the whole home screen at the route in [inner]. The fragment's function references are the
 * tree's reference kinds of HomeFragment: openReader is ReaderCallbackFunction 7, openElriDex ActionFunctionRef's
 * default kind, openProfile, openHelp and openSignUpSheet ElriDexFragmentReference 12, 13 and 14; the navigator is
 * the fragment's NavController.
 */
class HomeFragmentContent(val outer: Any?, val inner: Any?) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(param1: Any?, param2: Any?): Any? {
        val composer = param1 as Composer
        if (((param2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val fragment = outer as HomeFragment
            // The fragment's viewModel value must be a HomeViewModel, and the ObjectRef
            // element may be null.
            HomeScreens.homeScreen(
                fragment.viewModel as HomeViewModel,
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
        return Unit
    }
}
