/*
 * Declares the read-only fields a Mappable user profile exposes: identity and contact details, age
 * data, organization and group membership with per-organization roles and origins, linked
 * third-party sign-ins with their last login Instants, and settings such as history consent,
 * reading velocity and completed onboardings. Many of these are nullable and may be absent.
 */
package com.dorbelia.core.models

import org.joda.time.Instant

interface BaseProfile : Mappable {

    override val id: String

    val email: String

    val acceptedTerms: Instant?

    val birthDate: String?

    val displayName: String

    val skolonId: String?

    val gender: CustomGender

    val organizations: List<String>

    val organizationRoles: Map<String, UserRole?>

    val organizationOrigins: Map<String, List<OrganizationContext>>

    val groupOrganizations: Map<String, String>

    val groups: List<String>

    val selectedOrg: String?

    val googleAuth: ConnectedAuth?

    val microsoftAuth: ConnectedAuth?

    val lastProviderLogin: Map<ThirdPartyAuthProvider, Instant>

    val name: String?

    val age: Int?

    val isAdult: Boolean?

    val studentLevel: Int?

    val origin: ProviderOrigin

    val isAnonymous: Boolean

    val historyConsent: Boolean

    val readingVelocity: Long

    val completeOnboardings: CompleteOnboardings

}
