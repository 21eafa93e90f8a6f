package app.search.ui

import androidx.compose.runtime.MutableState
import app.library3.ObservableStateWrapper
import R0.r_2

class InputChangeHandler(
   private val enabledState: MutableState<Boolean>, 
   private val textState: ObservableStateWrapper, 
   private val mode: Int = 0
) : (Any?) -> Unit {
   constructor(textState: ObservableStateWrapper, enabledState: MutableState<Boolean>, mode: Int) : this(enabledState, textState, mode)

   override fun invoke(input: Any?) {
      when (this.mode) {
         0 -> {
            // A false a() always disables. Otherwise the field is enabled only while the text is
            // non-empty.
            val loadState = input as r_2
            val isLoading = loadState.a()
            
            if (!isLoading) {
               setBooleanState(this.enabledState, false)
               return
            }
            
            if (loadState.a()) {
               val textValue = this.textState.state.value as String
               val isNotEmpty = textValue.length > 0
               val shouldEnable = loadState.a() && isNotEmpty
               setBooleanState(this.enabledState, shouldEnable)
            }
         }
         // Modes 1 and 2 store the new text and enable only for non-empty text. Mode 1 goes
         // through setBooleanState, while mode 2 writes the state directly.
         1 -> {
            val newText = input as String
            this.textState.setValue(newText)
            val hasText = newText.length > 0
            setBooleanState(this.enabledState, hasText)
         }
         else -> {
            val newText = input as String
            this.textState.setValue(newText)
            val hasText = newText.length > 0
            this.enabledState.value = hasText
         }
      }
   }
}
