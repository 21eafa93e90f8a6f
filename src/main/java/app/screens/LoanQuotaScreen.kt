package app.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dorbelia.core.models.LoanQuotas
import com.dorbelia.library.R
import components.ScreenHeader

/**
 * The loan-quota settings route (app.library.ui.BackStackContent kind 0): the signed-in user's loan
 * quotas per organisation, as Users-get_loan_quotas returns them, each as the current and the
 * highest number of concurrent and monthly loans (per format when the organisation splits them);
 * the header's back button calls [onBack].
 */
@Composable
fun NavUiHelper.LoanQuotaScreen(quotas: List<*>, onBack: () -> Unit) {
    Column(Modifier.fillMaxSize()) {
        ScreenHeader(title = "", iconRes = R.drawable.ic_back, onIconClick = onBack)
        LazyColumn(Modifier.fillMaxSize()) {
            items(quotas.filterIsInstance<LoanQuotas>()) { quota ->
                Column(Modifier.padding(16.dp)) {
                    Text(quota.orgName, style = MaterialTheme.typography.titleMedium)
                    if (quota.splitOnFormat) {
                        Text("${quota.currentConcurrentLoans.ebook} / ${quota.maxConcurrentUserLoans.ebook}")
                        Text("${quota.currentConcurrentLoans.audiobook} / ${quota.maxConcurrentUserLoans.audiobook}")
                        Text("${quota.currentMonthlyLoans.ebook} / ${quota.maxMonthlyUserLoans.ebook}")
                        Text("${quota.currentMonthlyLoans.audiobook} / ${quota.maxMonthlyUserLoans.audiobook}")
                    } else {
                        Text("${quota.combinedCurrentLoans} / ${quota.combinedMaxConcurrentUserLoans}")
                        Text("${quota.combinedMonthlyLoans} / ${quota.combinedMaxMonthlyUserLoans}")
                    }
                }
            }
        }
    }
}
