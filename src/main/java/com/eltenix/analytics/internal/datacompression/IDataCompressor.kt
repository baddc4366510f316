/*
 * Compresses a byte array at a given level and returns the compressed bytes.
 */
package com.eltenix.analytics.internal.datacompression

internal interface IDataCompressor {
    fun compressData(data: ByteArray, level: Int): ByteArray
}
