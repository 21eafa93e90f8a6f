package app.catalog

import com.dorbelia.core.models.Organization

/** Whether the account is managed: one of its organizations is strict and stands alone. */
fun List<Organization>.toManagedAccountState(): Boolean = singleOrNull()?.isStrict == true
