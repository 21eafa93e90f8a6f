package publication.metadata

/**
 * Per-document rendering data, with its position in the spine and its spread, slot and orientation
 * settings.
 */
data class ContentDocumentData(val contentUrl: String,
                                        val hasRemoteResources: Boolean,
                                        val inLinearContent: Boolean,
                                        val indexInSpine: Int,
                                        val layout: PublicationLayout,
                                        val mediaType: String?,
                                        val pageSpreadSlot: PageSpreadSlot,
                                        val scripted: Boolean,
                                        val syntheticSpreadBehavior: SyntheticSpreadBehavior)
