/*
 * Exposes PDF metadata through the shared PublicationMetadata type, and only module-internal code
 * can construct it.
 */
package com.telnetro.readingsystem.base

import publication.pdf.PdfPublicationMetadataData

public class PdfPublicationMetadata internal constructor(
    pdfPublicationMetadataData: PdfPublicationMetadataData,
) : PublicationMetadata(pdfPublicationMetadataData)
