package com.telnetro.readingsystem.base

import app.media.ResourceMetadata

import xml.encryption.EncryptionEntry

import java.io.IOException
import java.security.NoSuchAlgorithmException

/**
 * Interface for custom encryption methods.
 */
interface EncryptionMethod {
    /**
     * Name of the encryption method. This name is used when parsing content in the `encryption.xml` file to match
     * entries to this encryption method.
     */
    val name: String

    /**
     * This method is responsible for decoding the encrypted data.
     *
     * @param encryptedBytes bytes of the encrypted resource.
     * @param encryptedResourceMetadata metadata of the resource that is to be decrypted.
     * @param xmlEncryptionEntry an entry in `encryption.xml` for the encrypted resource.
     *
     * @return the bytes from the resource that has been decrypted.
     */
    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun decrypt(encryptedBytes: ByteArray, encryptedResourceMetadata: ResourceMetadata, xmlEncryptionEntry: EncryptionEntry): ByteArray
}
