/*
 * Holds a user's profile and converts it from a database document map and to and from an Android
 * Parcel. The companion's private map function reads each document field with a fallback for
 * missing or mistyped entries, and it decrypts the encrypted fields with the document key. The
 * public factories only choose the provider origin, preferences and anonymous flag they pass to
 * map. writeToParcel and the private Parcel constructor form a matched pair: the constructor reads
 * fields in exactly the order writeToParcel writes them, and CREATOR routes Android's unparceling
 * into that constructor.
 */
package com.dorbelia.core.models

import kotlinx.parcelize.parcelableCreator
import androidx.datastore.preferences.core.MutablePreferences

import app.time.toJodaInstant

import app.downloads.decryptString
import app.downloads.toInt
import app.downloads.toLong

import com.google.firebase.Timestamp

import android.os.Parcel
import android.os.Parcelable

import org.joda.time.DateTime
import org.joda.time.Instant
import org.joda.time.Years
import org.joda.time.format.DateTimeFormat

/**
 * All properties are vals, so a changed profile means building a new instance through map or the
 * Parcel constructor; every property overrides BaseProfile.
 */
class Profile(
    override val id: String,
    override val email: String,
    override val organizations: List<String>,
    override val organizationRoles: Map<String, UserRole>,
    override val groups: List<String>,
    override val groupOrganizations: Map<String, String>,
    override val birthDate: String?,
    override val displayName: String,
    override val gender: CustomGender,
    override val studentLevel: Int?,
    override val name: String?,
    override val selectedOrg: String?,
    override val readingVelocity: Long,
    override val historyConsent: Boolean,
    override val acceptedTerms: Instant? = null,
    override val age: Int?,
    override val lastProviderLogin: Map<ThirdPartyAuthProvider, Instant> = mapOf(),
    override val origin: ProviderOrigin = ProviderOrigin.Dorbelia,
    override val organizationOrigins: Map<String, List<OrganizationContext>>,
    override val completeOnboardings: CompleteOnboardings = CompleteOnboardings(),
    override val isAnonymous: Boolean = false,
    override val skolonId: String? = null,
    override val microsoftAuth: ConnectedAuth? = null,
    override val googleAuth: ConnectedAuth? = null
): BaseProfile, Parcelable  {
    /**
     * Must mirror writeToParcel field for field, because reordering, adding or removing a field on
     * one side only shifts every later read and breaks unparceling. Each map arrives as a size Int
     * followed by that many key/value entries.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readInt().let { size ->

            mutableMapOf<String, UserRole>().also { map ->
                for (i in 0 until size) {
                    // Roles are read back by enum name through valueOf, which throws if the name
                    // matches no UserRole constant.
                    map[parcel.readString()!!] = UserRole.valueOf(parcel.readString()!!)
                }
            }
        },
        parcel.createStringArrayList()!!,
        parcel.readInt().let { size ->

            mutableMapOf<String, String>().also { map ->
                for (i in 0 until size) {
                    map[parcel.readString()!!] = parcel.readString()!!
                }
            }
        },
        parcel.readString(),
        parcel.readString()!!,
        CustomGender.CREATOR.createFromParcel(parcel),
        when(parcel.readInt()) {
            // A 0 flag means studentLevel was null and no value follows; any other flag means the
            // next Int is the level.
            0 -> null
            else -> parcel.readInt()
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readSerializable() as Instant?,
        when(parcel.readInt()) {
            0 -> null
            else -> parcel.readInt()
        },
        parcel.readInt().let { size ->

            mutableMapOf<ThirdPartyAuthProvider, Instant>().also { map ->
                for (i in 0 until size) {
                    map[ThirdPartyAuthProvider.valueOf(parcel.readString()!!)] = parcel.readSerializable() as Instant
                }
            }
        },
        ProviderOrigin.valueOf(parcel.readString()!!),
        parcel.readInt().let { size ->

            mutableMapOf<String, List<OrganizationContext>>().also { map ->
                for (i in 0 until size) {
                    // Each organization's context list arrives as a count followed by that many
                    // OrganizationContext enum names.
                    map[parcel.readString()!!] = parcel.readInt().let { count ->
                        List(count) { OrganizationContext.valueOf(parcel.readString()!!) }
                    }
                }
            }
        },
        parcelableCreator<CompleteOnboardings>().createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readString(),
        when(parcel.readInt()) {
            // A presence flag for microsoftAuth, then one for googleAuth, matching the order
            // written at the end of writeToParcel.
            0 -> null
            else -> parcelableCreator<ConnectedAuth>().createFromParcel(parcel)
        },
        when(parcel.readInt()) {
            0 -> null
            else -> parcelableCreator<ConnectedAuth>().createFromParcel(parcel)
        }
    )

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int { return 0}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(email)
        parcel.writeStringList(organizations)
        parcel.writeInt(organizationRoles.size)
        organizationRoles.forEach{
            parcel.writeString(it.key)
            parcel.writeString(it.value.name)
        }
        parcel.writeStringList(groups)
        parcel.writeInt(groupOrganizations.size)
        groupOrganizations.forEach{
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
        parcel.writeString(birthDate)
        parcel.writeString(displayName)
        gender.writeToParcel(parcel, flags)
        // Nullable Ints are encoded as a presence flag (0 or 1) followed by the value, because
        // Parcel has no nullable-int primitive; age uses the same scheme below.
        when (studentLevel) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(studentLevel)
            }
        }
        parcel.writeString(name)
        parcel.writeString(selectedOrg)
        parcel.writeLong(readingVelocity)
        parcel.writeInt(if(historyConsent) 1 else 0)
        // Instant goes through Java serialization; a null acceptedTerms is written as a null
        // serializable and comes back as null.
        parcel.writeSerializable(acceptedTerms)
        when(age) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(age!!)
            }
        }
        parcel.writeInt(lastProviderLogin.size)
        lastProviderLogin.forEach{
            parcel.writeString(it.key.name)
            parcel.writeSerializable(it.value)
        }
        parcel.writeString(origin.name)
        // Written as map size, then per organization its key, its list size and each context name;
        // for example one organization with two contexts writes 1, key, 2, name, name.
        parcel.writeInt(organizationOrigins.size)
        organizationOrigins.forEach {
            parcel.writeString(it.key)
            parcel.writeInt(it.value.size)
            it.value.forEach { origin ->
                parcel.writeString(origin.name)
            }
        }
        completeOnboardings.writeToParcel(parcel, flags)
        parcel.writeInt(if(isAnonymous) 1 else 0)
        parcel.writeString(skolonId)
        // Each connected auth writes a presence flag first and its own parcel body only when it is
        // non-null.
        parcel.writeInt(if(microsoftAuth != null) 1 else 0)
        if(microsoftAuth != null) {
            microsoftAuth!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if(googleAuth != null) 1 else 0)
        if(googleAuth != null) {
            googleAuth!!.writeToParcel(parcel, flags)
        }
    }

    /**
     * Null when age is unknown, and exactly 18 counts as adult. For example, a birth date one day
     * short of its 18th anniversary gives age 17, so this returns false.
     */
    override val isAdult: Boolean?
        get() = age?.let { it >= 18 }

    /**
     * The companion acts as the Mapper for Profile and holds the document field keys and the
     * Parcelable CREATOR.
     */
    companion object : Mapper {
        const val BIRTH_DATE = "birth_date"

        /**
         * In map, the encrypted birth date, display name and name take precedence over their plain
         * keys when both are present.
         */
        const val ENCRYPTED_BIRTH_DATE = "encrypted_birth_date"
        const val ENCRYPTED_DISPLAY_NAME = "encrypted_display_name"
        const val ENCRYPTED_EMAIL = "encrypted_email"
        const val ENCRYPTED_NAME = "encrypted_name"
        const val GENDER = "gender"
        const val STUDENT_LEVEL = "student_level"
        const val DISPLAY_NAME = "display_name"
        const val NAME = "name"
        const val EMAIL = "email"
        const val ORGANIZATIONS = "organizations"
        const val ORGANIZATION_ROLES = "organization_roles"
        const val GROUPS = "groups"
        const val GROUP_ORGANIZATIONS = "group_organizations"

        const val SELECTED_ORGANIZATION = "selected_organization"
        const val READING_VELOCITY = "reading_velocity"
        const val REVOKE_HISTORY_CENSENT = "revoke_history_consent"
        const val ACCEPTED_TERMS = "accepted_terms"
        const val LAST_PROVIDER_LOGIN = "last_provider_login"
        const val ORGANIZATION_ORIGINS = "organization_origins"
        const val COMPLETE_ONBOARDINGS = "complete_onboardings"
        const val SKOLON_ID = "skolon_id"

        const val MICROSOFT_AUTH = "microsoft_auth"
        const val GOOGLE_AUTH = "google_auth"

        // The document key serves both as the profile id and as the decryption key.
        private fun map(
            dbDocument: Map<String, Any?>,
            secret: String,
            provider: ProviderOrigin,
            preferences: MutablePreferences? = null,
            isAnonymous: Boolean = false
        ): Profile {
            // Age comes only from the plain birth_date field, as whole years between that date and
            // now. A missing field gives null, and a non-string or non yyyy-MM-dd value is caught
            // and also gives null.
            val age = dbDocument[BIRTH_DATE]?.let {
                try {
                    DateTimeFormat.forPattern("yyyy-MM-dd").parseDateTime(it as String).let { date ->
                        val today = DateTime()
                        val period = Years.yearsBetween(date, today)
                        period.years
                    }
                }catch (e: Throwable){ null }
            }
            // Email has no plain fallback; a missing or non-string entry is passed to
            // decryptString as an empty string.
            val email: String = decryptString((dbDocument[ENCRYPTED_EMAIL] as? String) ?: "", secret, preferences)
            val organizations: List<String> = (dbDocument[ORGANIZATIONS] as? List<String>) ?: listOf()
            // Role values are numeric codes that are converted to Int for UserRole.from; a
            // non-numeric value throws ClassCastException.
            val organizationRoles: Map<String, UserRole> = (dbDocument[ORGANIZATION_ROLES] as? Map<String, Any>)?.map { (key, value) ->
                key to UserRole.from((value as Number).toInt())
            }?.toMap() ?: mapOf()
            val groups: List<String> = (dbDocument[GROUPS] as? List<String>) ?: listOf()
            val groupOrganizations = (dbDocument[GROUP_ORGANIZATIONS] as? Map<String, String>) ?: mapOf()
            val encryptedBirthDate = dbDocument[ENCRYPTED_BIRTH_DATE] as? String
            val birthDate = if (encryptedBirthDate != null) {
                // Birth date and name decrypt with null preferences. Email, display name, gender
                // and the connected auths receive the caller's preferences instead.
                decryptString(encryptedBirthDate, secret, null)
            } else {
                dbDocument[BIRTH_DATE] as? String
            }
            // Falls back from the encrypted display name to the plain one, then to an empty
            // string.
            val displayName: String = (dbDocument[ENCRYPTED_DISPLAY_NAME] as? String)?.let { decryptString(it, secret, preferences) } ?: dbDocument[DISPLAY_NAME] as? String ?: ""
            val gender = CustomGender.fromEncryptedMap((dbDocument[GENDER] as? Map<String, Any?>) ?: mapOf(), secret, preferences)
            val studentLevel = dbDocument[STUDENT_LEVEL].toInt()
            val encryptedName = dbDocument[ENCRYPTED_NAME] as? String
            val name = if (encryptedName != null) decryptString(encryptedName, secret, null) else dbDocument[NAME] as? String
            val selectedOrg = dbDocument[SELECTED_ORGANIZATION] as? String
            // Defaults to 200 when the field is missing or toLong yields null.
            val readingVelocity = dbDocument[READING_VELOCITY].toLong() ?: 200L
            // The document stores a revocation flag, so it is inverted; a missing or non-Boolean
            // entry means consent is given.
            val historyConsent = (dbDocument[REVOKE_HISTORY_CENSENT] as? Boolean)?.not() ?: true
            val acceptedTerms = (dbDocument[ACCEPTED_TERMS] as? Timestamp)?.toJodaInstant()
            // Keys map through ThirdPartyAuthProvider.from, and an unknown key throws at the !!;
            // values must be Firestore Timestamps or the cast throws.
            val lastProviderLogin = (dbDocument[LAST_PROVIDER_LOGIN] as? Map<String, Any>)?.map { (key, value) ->
                ThirdPartyAuthProvider.from(key)!! to (value as Timestamp).toJodaInstant()
            }?.toMap() ?: mapOf()
            // Every value of every map in an organization's list becomes one OrganizationContext,
            // flattened in order. For example, a list of two single-entry maps gives a two-element
            // context list.
            val organizationOrigins: Map<String, List<OrganizationContext>> = run {
                val value = dbDocument[ORGANIZATION_ORIGINS] as? Map<String, List<Map<String, Any?>>>
                value?.mapValues { (_, contexts)
                    ->
                    contexts.flatMap { map ->
                        map.values.map { contextValue ->
                            OrganizationContext.from(contextValue as String)
                        }
                    }
                }
            }?: mapOf()
            val completeOnboardings = (dbDocument[COMPLETE_ONBOARDINGS] as? Map<String, Any?>)?.let{
                // Only the listen_and_read flag is read, and only a literal true sets it.
                CompleteOnboardings(it["listen_and_read"] == true)
            }?: CompleteOnboardings()
            val skolonId = dbDocument[SKOLON_ID] as? String?

            val msauth = ConnectedAuth.from(
                dbDocument[MICROSOFT_AUTH] as? Map<String, Any?>,
                AuthProvider.Microsoft,
                secret,
                preferences
            )
            val glauth = ConnectedAuth.from(
                dbDocument[GOOGLE_AUTH] as? Map<String, Any?>,
                AuthProvider.Google,
                secret,
                preferences
            )
            // The document key becomes the id, and the origin comes from the caller rather than
            // the document.
            return Profile(
                secret,
                email,
                organizations,
                organizationRoles,
                groups,
                groupOrganizations,
                birthDate,
                displayName,
                gender,
                studentLevel,
                name,
                selectedOrg,
                readingVelocity,
                historyConsent,
                acceptedTerms,
                age,
                lastProviderLogin,
                provider,
                organizationOrigins,
                completeOnboardings,
                isAnonymous,
                skolonId,
                msauth,
                glauth
            )
        }

        /**
         * Passes an empty document, so every field takes its missing-key fallback; the id is also
         * the key handed to decryption.
         */
        fun anonymousProfile(id: String): Profile {
            return map(mapOf(), id, ProviderOrigin.Dorbelia, isAnonymous = true)
        }

        /**
         * Binds the origin ahead of time, so callers that supply data, key and preferences can
         * build profiles for any provider.
         */
        fun fromMapOrigin(origin: ProviderOrigin): (Map<String, Any?>, String, MutablePreferences?) -> Profile {
            return { data, key, preferences -> map(data, key, origin, preferences) }
        }

        override fun toMap(obj: Mappable): Map<String, Any> {
            obj as Profile
            return mapOf()
        }

        /**
         * Uses the Dorbelia origin and no preferences; the overload below differs only by passing
         * preferences through.
         */
        override fun fromMap(data: Map<String, Any?>, key: String): Profile {
            return map(data, key, ProviderOrigin.Dorbelia)
        }

        fun fromMap(data: Map<String, Any?>, key: String, mutablePreferences: MutablePreferences): Profile {
            return map(data, key, ProviderOrigin.Dorbelia, mutablePreferences)
        }

        /**
         * JvmField exposes CREATOR as a static field, which Android requires in order to unparcel
         * a Parcelable.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Profile> {
            override fun createFromParcel(parcel: Parcel): Profile {
                return Profile(parcel)
            }

            override fun newArray(size: Int): Array<Profile?> {
                return arrayOfNulls(size)
            }
        }
    }
}
