package com.dorbelia.core.models

/**
 * Pairs each of the two support paths with its string key.
 */
enum class SupportPaths(val key: String) {
    Login("login"),
    StrictOrganizations("strict_organizations"),
}
