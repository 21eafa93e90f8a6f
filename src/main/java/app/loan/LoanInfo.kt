package app.loan

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorbelia.core.models.CanLoanResponseItem
import com.dorbelia.core.models.LoanResponseType
import com.dorbelia.core.models.RequestLoanResponse
import com.dorbelia.core.models.Reservation
import com.dorbelia.core.models.ReservationType
import com.dorbelia.library.R

/**
 * The book page's loan details (written from its caller, the first commit's ElriDexScreen): a
 * reservation's place in the queue, the library's message on the last loan request (or the can-loan
 * answer), the date a quota lets the next loan, and, when the library found no valid library card,
 * a button that runs [onLoanLicenseAction].
 */
@Composable
fun LoanInfo(
    canLoanItem: CanLoanResponseItem?,
    requestLoanResponse: RequestLoanResponse?,
    reservation: Reservation?,
    onLoanLicenseAction: () -> Unit,
) {
    Column(modifier = Modifier.padding(bottom = 8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        if (reservation != null && reservation.reservationType == ReservationType.Reservation) {
            Text(text = stringResource(R.string.reserved) + ": " + reservation.queueSlot(), style = MaterialTheme.typography.body2)
        }
        val answer: CanLoanResponseItem? = requestLoanResponse ?: canLoanItem
        answer?.message?.let { Text(text = it, style = MaterialTheme.typography.body2) }
        canLoanItem?.quotaReject?.nextLoanAvailableDate?.let { Text(text = it, style = MaterialTheme.typography.body2) }
        if (answer?.canLoan == LoanResponseType.NoValidCredentials) {
            TextButton(onClick = onLoanLicenseAction) { Text(stringResource(R.string.add_library_card)) }
        }
    }
}
