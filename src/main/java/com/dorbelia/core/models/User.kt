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
     * Equality follows hashCode, so any field added to or removed from hashCode changes which
     * users count as equal.
     */
    override fun equals(other: Any?): Boolean {
        val otherUser = other as? User
        return otherUser != null && this.hashCode() == otherUser.hashCode()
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
