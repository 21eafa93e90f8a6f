package com.dorbelia.library.add_paper_book

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.elridex.ActionFunctionRef
import app.support.GroupListUtils
import app.velbezo.EvmeRiaViewModel
import com.dorbelia.core.models.EvmeRia
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.core.models.EvmeRiaSearchResult
import com.dorbelia.library.R
import io.reactivex.rxjava3.core.Single

/**
 * Adding a paper book by its ISBN: the typed ISBN is looked up like a scanned one; a found book goes
 * to the first commit's confirm step (GroupListUtils.ConfirmBookContent: the book card, confirm, which
 * opens the user's checkout of it, or makes one with the view model's createCheckout (ActionFunctionRef
 * kind 6), through CreateOrActivateCheckoutRef, the my-list button through
 * SetMyListBookRef, and cancel and close, which take the found book back to the ISBN entry).
 */
@Composable
fun AddEvmeRiaScreen(viewModel: EvmeRiaViewModel, openCheckout: (EvmeRiaCheckout?) -> Unit) {
    var isbn by rememberSaveable { mutableStateOf("") }
    val result = viewModel.searchResult.value
    val scope = rememberCoroutineScope()
    val book = result?.book
    if (book != null) {
        val evmeRia = EvmeRia(book.id, book.author, book.isbn, book.title, book.type, 0L, book.description, 0L, book.totalPageCount, book.publisher ?: "")
        // A class lambda (kotlin.jvm.internal.Lambda): the actions item casts its close callback to one.
        val back: (Any?) -> Unit = @JvmSerializableLambda { viewModel.searchResult.value = null }
        // The view model's createCheckout as the first commit's reference to it (ActionFunctionRef kind 6).
        @Suppress("UNCHECKED_CAST")
        val createCheckout = ActionFunctionRef(
            2, viewModel, EvmeRiaViewModel::class.java, "createCheckout",
            "createCheckout(Lcom/dorbelia/core/models/EvmeRiaSearchResult;I)Lio/reactivex/rxjava3/core/Single;", 0, 6,
        ) as (EvmeRiaSearchResult, Int?) -> Single<*>
        GroupListUtils.ConfirmBookContent(
            book, evmeRia, back, {}, {}, createCheckout, scope, viewModel.checkout,
            { openCheckout(it as EvmeRiaCheckout?) }, viewModel.checkout.value, { viewModel.setMyListBook(it as EvmeRiaSearchResult) }, {}, back,
            viewModel.book.value, currentComposer, 0, 0, 0,
        )
        return
    }
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        OutlinedTextField(
            value = isbn,
            onValueChange = { isbn = it.trim() },
            singleLine = true,
            modifier = Modifier.fillMaxWidth().testTag("isbnField"),
        )
        Spacer(modifier = Modifier.height(8.dp))
        Button(onClick = { viewModel.materialId.onNext(isbn) }, modifier = Modifier.testTag("searchIsbnButton")) {
            Text(stringResource(R.string.search))
        }
        Spacer(modifier = Modifier.height(16.dp))
        if (result != null) {
            // A failed lookup says so (the first commit's AppHelpers.getLookupMessages), not "not found".
            val failed = result.error != null
            Text(stringResource(if (failed) R.string.error_title else R.string.isbn_not_found_title), style = MaterialTheme.typography.h6)
            Text(stringResource(if (failed) R.string.error_try_again_later else R.string.isbn_not_found_message))
        }
    }
}
