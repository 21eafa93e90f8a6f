/*
 * Declares the read-only fields a Mappable license exposes, including its assignment,
 * organization, origin, priority, target, type and a start-to-end DateTime window.
 */
package com.dorbelia.core.models

import org.joda.time.DateTime

interface BaseLicense : com.dorbelia.core.models.Mappable {

    override val id: String

    val assignedTo: String?

    val organization: String

    val origin: com.dorbelia.core.models.ProviderOrigin

    val passedTo: String?

    val priority: Long

    val start: DateTime

    val end: DateTime

    val target: com.dorbelia.core.models.LicenseTarget

    val type: com.dorbelia.core.models.LicenseType
}
