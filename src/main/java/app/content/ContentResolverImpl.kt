package app.content

import app.publication.ReaderPublicationBridge
import com.telnetro.readingsystem.base.ContentLocationContentResolver
import locator.SimpleLocatorData

/**
 * The text of one content location: each fetch asks the reader publication channel for the text
 * at, before or after [locator] in publication [publicationId].
 */
internal class ContentResolverImpl(
    private val publicationId: Int,
    private val locator: SimpleLocatorData,
    private val channel: ReaderPublicationBridge,
) : ContentLocationContentResolver {

    override suspend fun fetchTextContent(): String =
        channel.locationTextContent(publicationId, locator)

    override suspend fun fetchTextContentBefore(textLength: Int): String =
        channel.locationTextContentBefore(publicationId, locator, textLength)

    override suspend fun fetchTextContentAfter(textLength: Int): String =
        channel.locationTextContentAfter(publicationId, locator, textLength)
}
