package com.telnetro.core.io

import errors.ResourceErrors
import app.media.ResourceMetadata

/**
 * Interface for the Telnetro resource providers.
 */
interface ResourceProvider {

    /**
     * The manifest of all resources available on the resource provider.
     */
    val resourceManifest: List<ResourceMetadata>?

    /**
     * Fetch metadata about a resource in the resource provider.
     *
     * @param path The path to the resource. Must be the fully qualified (absolute) path as understood by the resource provider.
     * @param options For specifying additional request options, such as `range` and `accept`.
     */
    @Throws(ResourceErrors.RequestError::class, ResourceErrors.ResourceError::class)
    fun fetchMetadata(path: String, options: ResourceRequestOptions = ResourceRequestOptions()): ResourceMetadata

    /**
     * Fetch a resource from the resource provider.
     *
     * @param path The path to the resource. Must be the fully qualified (absolute) path as understood by the resource provider.
     * @param options For specifying additional request options, such as `range` and `accept`.
     */
    @Throws(ResourceErrors.RequestError::class, ResourceErrors.ResponseError::class, ResourceErrors.ResourceError::class)
    fun fetch(path: String, options: ResourceRequestOptions = ResourceRequestOptions()): ResourceResponse

}
