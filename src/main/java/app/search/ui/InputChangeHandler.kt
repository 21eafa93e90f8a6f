package app.search.ui

import androidx.compose.runtime.MutableState
import app.library3.ObservableStateWrapper
import androidx.compose.ui.focus.FocusState

class InputChangeHandler(
   private val enabledState: MutableState<Boolean>, 
   private val textState: ObservableStateWrapper, 
   private val mode: Int = 0
) : (Any?) -> Unit {
   constructor(textState: ObservableStateWrapper, enabledState: MutableState<Boolean>, mode: Int) : this(enabledState, textState, mode)

   override fun invoke(input: Any?) {
      when (this.mode) {
         0 -> {
            // A false hasFocus always disables. Otherwise the field is enabled only while the text is
            // non-empty.
            val loadState = input as FocusState
            val isLoading = loadState.hasFocus
            
            if (!isLoading) {
               this.enabledState.value = false
               return
            }
            
            if (loadState.hasFocus) {
               val textValue = this.textState.value as String
               val isNotEmpty = textValue.length > 0
               val shouldEnable = loadState.hasFocus && isNotEmpty
               this.enabledState.value = shouldEnable
            }
         }
         // Modes 1 and 2 store the new text and enable only for non-empty text. Both write the
         // enabled state directly.
         1 -> {
            val newText = input as String
            this.textState.value = newText
            val hasText = newText.length > 0
            this.enabledState.value = hasText
         }
         else -> {
            val newText = input as String
            this.textState.value = newText
            val hasText = newText.length > 0
            this.enabledState.value = hasText
         }
      }
   }
}
