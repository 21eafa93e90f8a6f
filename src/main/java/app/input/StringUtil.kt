package app.input

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.checkout.ui.CheckoutSectionContent
import app.checkout.ui.PageSelectAction
import app.checkout.ui.PaperStatFunction
import app.evmeria.ReaderActionLambda
import app.routes.AppRoutes
import app.ui.NavigationLambda
import app.ui.loans.NavActionLambda
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.library.R

/**
 * The paper-book reader's pages-read screen (ScreenContentLambda2 kind 1): the session's reading time, the page
 * the session started on ([startPage]) and a field for the page the reader stopped on ([pageText]).
 * Save runs PageSelectAction: a page after the start page and not past the book's last page is saved
 * with [saveStats] (checkout, seconds read, end page, start page), then [onDone] opens the
 * confirm-finished route when the last page was reached, else the pages-saved route. [onBack] goes back
 * to the timer, [close] closes the reader. Called as compiled Compose with [composer].
 */
object StringUtil {
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun showReaderContent(
        readingTime: Long,
        checkout: EvmeRiaCheckout,
        onBack: () -> Any?,
        close: ReaderActionLambda,
        saveStats: (EvmeRiaCheckout, Long, Int, Int) -> Any?,
        pageText: MutableState<*>,
        startPage: MutableIntState,
        onDone: (Any?) -> Any?,
        composer: Composer,
        changed: Int,
    ) {
        val content: @Composable () -> Unit = {
            PagesRead(readingTime, checkout, onBack, close, saveStats, pageText as MutableState<String>, startPage, onDone)
        }
        val restart = composer.startRestartGroup(-1530786150)
        (content as (Composer, Int) -> Unit).invoke(restart, 0)
        // The first commit's restart lambda replays this call with what it captured.
        restart.endRestartGroup()?.updateScope(
            CheckoutSectionContent(readingTime, checkout, onBack as NavActionLambda, close, saveStats as PaperStatFunction,
                pageText, startPage, onDone as NavigationLambda, changed)
        )
    }

    @Composable
    private fun PagesRead(
        readingTime: Long,
        checkout: EvmeRiaCheckout,
        onBack: () -> Any?,
        close: ReaderActionLambda,
        saveStats: (EvmeRiaCheckout, Long, Int, Int) -> Any?,
        pageText: MutableState<String>,
        startPage: MutableIntState,
        onDone: (Any?) -> Any?,
    ) {
        val attempted = remember { mutableStateOf(false) }
        // A book without a page count accepts any page after the start page.
        val lastPage = checkout.totalPageCount ?: Int.MAX_VALUE
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Text(checkout.title)
            Text(stringResource(R.string.reading_time))
            Text("%d:%02d:%02d".format(readingTime / 3600, readingTime % 3600 / 60, readingTime % 60), fontSize = 24.sp)
            Text(stringResource(R.string.page_label, startPage.intValue.toString()))
            OutlinedTextField(
                value = pageText.value,
                // Digits only, so a non-empty text always parses.
                onValueChange = { text -> pageText.value = text.filter { it.isDigit() }.take(9) },
                label = { Text(stringResource(R.string.pages_read_caption)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            val page = pageText.value.toIntOrNull()
            if (attempted.value && (page == null || page < startPage.intValue + 1 || page > lastPage)) {
                Text(if (checkout.totalPageCount != null) "${startPage.intValue + 1} - $lastPage" else "> ${startPage.intValue}")
            }
            Button(
                onClick = PageSelectAction(
                    { attempted.value = it },
                    startPage.intValue,
                    pageText.value,
                    lastPage,
                    saveStats,
                    checkout,
                    readingTime,
                ) {
                    onDone(if (pageText.value.toInt() == checkout.totalPageCount) AppRoutes.CONFIRM_FINISHED else AppRoutes.PAGES_SAVED)
                },
                enabled = pageText.value.isNotEmpty(),
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(R.string.general_button_save))
            }
            TextButton(onClick = { onBack() }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.back_description))
            }
            TextButton(onClick = { close() }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.cancel))
            }
        }
    }
}
