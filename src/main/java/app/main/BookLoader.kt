/*
 * Suspends for the first emitted profile, then records the material and its book type against that
 * user's id through setEasyAccess.
 */
package app.main

import com.dorbelia.core.models.BookType
import com.dorbelia.library.MainActivity
import app.downloads.setEasyAccess
import kotlinx.coroutines.rx3.awaitFirst

// ==================== 工具函数 ====================

suspend fun MainActivity.BookLoader(materialId:String,type: BookType) {
    val currentUid = viewModel.profileState.hide().awaitFirst().id
    setEasyAccess(currentUid,materialId,type)
}
