package com.telnetro.readingsystem.exception

/**
 * Thrown when a resource the engine asked to decrypt has no encryption method, or its method
 * returned nothing.
 */
public class DecryptionFailException : TelnetroException("Decryption failed")
