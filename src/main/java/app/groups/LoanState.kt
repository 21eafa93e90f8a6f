package app.groups

import com.dorbelia.core.models.ILoan

/** Whether the loan is still running (the loan popup shows its ended notice otherwise). */
fun isActive(loan: ILoan): Boolean = loan.active
