package profiles

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.library.ui.ProfileStatus
import com.dorbelia.core.models.BaseProfile

/** A linked profile of the settings list: its name and e-mail, and the provider it is held by ([status]). */
@Composable
fun LinkedProfileRow(profile: BaseProfile, status: ProfileStatus) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(profile.displayName)
        Text(profile.email)
        Text(status.name)
    }
}
