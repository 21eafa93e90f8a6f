package com.dorbelia.core.models

import android.net.Uri

data class User(
    val uid: String,
    val displayName: String,
    val photoURL: Uri,
    val email: String,
    val isEmailVerified: Boolean,
    val providerData: List<ProviderData>,
    val isNewUser: Boolean,
    val providerProfile: Map<String, Any?>? = null,
    val role: AuthRole = AuthRole.None,
    val isAnonymous: Boolean = false
) {
    /**
     * Equality compares the fields hashCode counts, with the role by its weight; providerProfile
     * and isAnonymous are left out of both.
     */
    override fun equals(other: Any?): Boolean {
        val otherUser = other as? User ?: return false
        return uid == otherUser.uid &&
            displayName == otherUser.displayName &&
            photoURL == otherUser.photoURL &&
            email == otherUser.email &&
            isEmailVerified == otherUser.isEmailVerified &&
            providerData == otherUser.providerData &&
            isNewUser == otherUser.isNewUser &&
            role.weight == otherUser.role.weight
    }

    // Leaves out providerProfile and isAnonymous; the role counts by its weight
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + photoURL.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + isEmailVerified.hashCode()
        result = 31 * result + providerData.hashCode()
        result = 31 * result + isNewUser.hashCode()
        result = 31 * result + role.weight
        return result
    }
}
