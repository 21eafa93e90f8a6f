package app.main

import ui.MainTab
import com.dorbelia.library.MainActivity
import io.reactivex.rxjava3.functions.Consumer

/** Updates the visible categories from a flag, or receives a list update. */
class FilterConsumer(private val activity: MainActivity, private val mode: Int) : Consumer<Any> {
  override fun accept(param: Any) {
    when (mode) {
      0 -> {
        // The flag decides if the Community category is visible; when false, every other category
        // stays in its declared order.
        val list = if (param as Boolean) MainTab.entries.toList()
            else MainTab.entries.toList() - MainTab.Community
        activity.tabsState.value = list
      }
      else -> {
        // Any other mode expects a list and throws a cast error for anything else.
        val list = param as List<*>
        list.toString()
      }
    }
  }
}
