package app.ui.topbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dorbelia.library.R

/**
 * The book page's top bar (written from its caller, the first commit's ElriDexScreen): back, and
 * share unless the book is a paper book ([isEvmeRia]); the share button is enabled while [state]
 * holds true.
 */
@Composable
fun ElriDexTopBar(onBack: () -> Unit, isEvmeRia: Boolean, onShare: () -> Unit, state: MutableState<Boolean>) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        IconButton(onClick = onBack) {
            Icon(painter = painterResource(R.drawable.ic_back), contentDescription = stringResource(R.string.back_description))
        }
        if (!isEvmeRia) {
            IconButton(onClick = onShare, enabled = state.value) {
                Icon(painter = painterResource(R.drawable.ic_share), contentDescription = stringResource(R.string.share))
            }
        }
    }
}
