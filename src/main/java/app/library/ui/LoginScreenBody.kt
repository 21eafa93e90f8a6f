/*
 * Composable lambda for the personal info screen: a ScreenHeader with a back icon above a
 * LazyColumn whose content is a ChannelPicker carrying the remaining constructor values. Body
 * reuses Header inside a full-size Surface, so the two variants differ only in that white, inset
 * wrapper.
 */
package app.library.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import app.support.applyScreenInsets
import components.ScreenHeader
import com.dorbelia.core.models.BaseProfile
import androidx.compose.runtime.State
import com.dorbelia.library.R
import androidx.compose.material.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope

/**
 * Screen slot content. variant 0 draws the header and list directly; any other value
 * wraps them in a white surface with screen insets.
 */
class LoginScreenBody(
    val topBarAction: NavigateBackAction,
    val profiles: List<BaseProfile>,
    val profile: BaseProfile,
    val isConnected: Boolean,
    val allowReconnect: Boolean,
    val saveBirthday: suspend (String) -> Unit,
    val saveEmail: suspend (String, String) -> Unit,
    val saveName: suspend (String) -> Unit,
    val saveGender: suspend (String) -> Unit,
    val compact: Boolean,
    val coroutineScope: CoroutineScope,
    val scaffoldState: BottomSheetScaffoldState,
    val linkedProfiles: State<List<Pair<BaseProfile, ProfileStatus>>>,
    val variant: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Only 0 selects the bare layout; negative values and every other value take the wrapped
        // path.
        when (variant) {
            0 -> Header()
            else -> Body()
        }
    }

    @Composable
    private fun Header() {
        // fillMaxSize lets the Column take the whole slot, with the header first and the list
        // below it.
        Column(modifier = Modifier.fillMaxSize()) {
            // topBarAction is passed straight through as the back icon's click handler.
            ScreenHeader(
                title = stringResource(R.string.personal_info),
                iconRes = R.drawable.ic_back,
                onIconClick = topBarAction,
            )
            // A new ChannelPicker is built on each recomposition of Header and passed as the
            // LazyColumn content; it forwards every field except topBarAction and variant.
            LazyColumn(
                content = ChannelPicker(
                    profiles,
                    profile,
                    isConnected,
                    allowReconnect,
                    saveBirthday,
                    saveEmail,
                    saveName,
                    saveGender,
                    compact,
                    coroutineScope,
                    scaffoldState,
                    linkedProfiles,
                ),
            )
        }
    }

    @Composable
    private fun Body() {
        Surface(
            modifier = Modifier.fillMaxSize()
                .background(Color.White, RectangleShape)
                .applyScreenInsets(),
        ) {
            Header()
        }
    }
}
