package com.dorbelia.library.add_paper_book

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.checkout.confirm.CreateOrActivateCheckoutRef
import app.checkout.confirm.SetMyListBookRef
import app.velbezo.EvmeRiaViewModel
import com.dorbelia.core.models.EvmeRia
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.library.R
import kotlinx.coroutines.launch

/**
 * Adding a paper book by its ISBN: the typed ISBN is looked up like a scanned one; a found book is
 * confirmed, which opens the user's checkout of it (an existing one, or one created for it: the first
 * commit's CreateOrActivateCheckoutRef; a failure shows the error dialog), and can be put on or
 * taken off the user's list (SetMyListBookRef).
 */
@Composable
fun AddEvmeRiaScreen(viewModel: EvmeRiaViewModel, openCheckout: (EvmeRiaCheckout?) -> Unit) {
    var isbn by rememberSaveable { mutableStateOf("") }
    val result = viewModel.searchResult.value
    val scope = rememberCoroutineScope()
    val loading = remember { mutableStateOf(false) }
    val messageDialog = remember { mutableStateOf<Pair<Int, Int>?>(null) }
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
        val book = result?.book
        if (result != null && book == null) {
            Text(stringResource(R.string.isbn_not_found_title), style = MaterialTheme.typography.h6)
            Text(stringResource(R.string.isbn_not_found_message))
        } else if (book != null) {
            Text(book.title, style = MaterialTheme.typography.h6)
            Text(book.author.joinToString(", "))
            Spacer(modifier = Modifier.height(16.dp))
            val evmeRia = EvmeRia(book.id, book.author, book.isbn, book.title, book.type, 0L, book.description, 0L, book.totalPageCount, book.publisher ?: "")
            Button(
                onClick = {
                    val createOrActivate = CreateOrActivateCheckoutRef(viewModel.checkout.value, evmeRia, openCheckout, viewModel.checkout, book, viewModel::createCheckout, loading, messageDialog, 0)
                    scope.launch { createOrActivate() }
                },
                enabled = !loading.value,
                modifier = Modifier.testTag("confirmBookButton"),
            ) {
                Text(stringResource(R.string.confirm))
            }
            TextButton(onClick = SetMyListBookRef(evmeRia, book.isbn, viewModel::setMyListBook, book, 0)) {
                Text(stringResource(if (viewModel.book.value != null) R.string.remove_from_my_list else R.string.add_to_my_list))
            }
        }
        messageDialog.value?.let { (title, message) ->
            AlertDialog(
                onDismissRequest = { messageDialog.value = null },
                confirmButton = { TextButton(onClick = { messageDialog.value = null }) { Text(stringResource(R.string.ok)) } },
                title = { Text(stringResource(title)) },
                text = { Text(stringResource(message)) },
            )
        }
    }
}
