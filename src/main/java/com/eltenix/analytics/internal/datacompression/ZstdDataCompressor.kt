/*
 * Compresses with the zstd library's one-shot Zstd.compress, passing the level straight through.
 */
package com.eltenix.analytics.internal.datacompression

import com.github.luben.zstd.Zstd

internal class ZstdDataCompressor : IDataCompressor {
    override fun compressData(data: ByteArray, level: Int): ByteArray = Zstd.compress(data, level)
}
