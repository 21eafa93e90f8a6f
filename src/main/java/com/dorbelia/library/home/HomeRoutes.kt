package com.dorbelia.library.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.home.LoanViewModel
import coil.compose.AsyncImage
import com.dorbelia.core.models.EvmeRiaCheckout
import com.dorbelia.library.R

/*
 * The section header the home route draws, and the home graph's loans route (AppNavGraph): the paper checkouts above
 * the first commit's LoanRouteContent.
 */

/** A section's title with its "show all" link ([onShowAll]); without a link only the title. */
@Composable
fun SectionHeader(title: Int, onShowAll: (() -> Unit)?) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(title), style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
        if (onShowAll != null) TextButton(onClick = onShowAll) { Text(stringResource(R.string.show_all)) }
    }
}

/**
 * The home graph's loans route ("home/loans"): the user's active paper checkouts (a rebuild addition, the way in to logged paper books:
 * the first commit's ProgressCollector merges them with the loans into home's books), then the first commit's
 * LoanRouteContent ([content]: its top bar, the loans with due dates, renew and return). A tapped checkout goes to
 * [onItemAction], the route's tap handler (MaterialClickHandler: a paper book opens the reader through CheckoutOpener).
 */
fun loansRoute(
    viewModel: LoanViewModel,
    onItemAction: (EvmeRiaCheckout) -> Unit,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    Column(Modifier.fillMaxWidth()) {
        PaperCheckouts(viewModel, onItemAction)
        content(entry)
    }
}

/** The user's active paper checkouts (the paper-checkout repository's stream), one row each: cover and title. */
@Composable
fun PaperCheckouts(viewModel: LoanViewModel, onItemAction: (EvmeRiaCheckout) -> Unit) {
    val paperCheckouts = remember { mutableStateOf<List<EvmeRiaCheckout>>(emptyList()) }
    DisposableEffect(viewModel) {
        val subscription = viewModel.evmeRiaRepository.authSubscription.subscribe({ paperCheckouts.value = (it as List<*>).filterIsInstance<EvmeRiaCheckout>() }, { viewModel.errorAction(it) })
        onDispose { subscription.dispose() }
    }
    for (checkout in paperCheckouts.value) Row(Modifier.fillMaxWidth().clickable { onItemAction(checkout) }.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        AsyncImage(model = viewModel.getCoverUrl(checkout.materialId), contentDescription = null, modifier = Modifier.size(56.dp, 80.dp))
        Text(checkout.title, style = MaterialTheme.typography.titleSmall, modifier = Modifier.padding(horizontal = 8.dp))
    }
}
