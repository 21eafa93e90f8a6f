package app.reader

import publication.metadata.PublicationMetadataItem
import publication.metadata.RdfaProperty
import xmlmodel.LocalizableString

// Settles R8-renamed fields of the reading system's publication metadata as the reader reads them:
// PublicationMetadataItem (content, contentScheme, property, refinedBy = a, b, c, d) and
// RdfaProperty (name, namespace = a, b). The first commit's calls stay as written.

/** PublicationMetadataItem.content. */
internal val PublicationMetadataItem.a: LocalizableString get() = content

/** PublicationMetadataItem.property. */
internal val PublicationMetadataItem.c: RdfaProperty get() = property

/** RdfaProperty.name. */
internal val RdfaProperty.a: String get() = name

/** LocalizableString.value (dir, lang, value = a, b, c). */
internal val LocalizableString.c: String get() = value
