/*
 * Reads screen flags out of StateHolder values with unchecked casts to Boolean or PaperAction, and
 * writes the add-paper flag back through a Compose MutableState.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.elridex

import app.compose.StateHolder

public object BookLoanScreens {
         /**
          * Each cast throws if the held value is null or of another type.
          */
         public fun isAddPaperShown(inputData: StateHolder): Boolean = inputData.value as Boolean
         public fun setAddPaperShown(inputData: androidx.compose.runtime.MutableState<Boolean>, value: Boolean): Unit { inputData.value = value }
         public fun isRequestSent(inputData: StateHolder): Boolean = inputData.value as Boolean
         public fun isOwnedBook(inputData: StateHolder): Boolean = inputData.value as Boolean
         public fun readProfileState(stateHolder: StateHolder): PaperAction = stateHolder.value as PaperAction
         public fun isDownloading(inputData: StateHolder): Boolean = inputData.value as Boolean
         public fun isLoadingProfile(inputData: StateHolder): Boolean = inputData.value as Boolean
}
