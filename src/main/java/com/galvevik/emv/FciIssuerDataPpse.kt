/*
 * Holds the directory entries from PPSE issuer data; clear wipes each entry, then drops the list.
 */
package com.galvevik.emv

import com.sdk.common.Clearable

data class FciIssuerDataPpse(
        var directoryEntries: List<DirectoryEntry>? = null
) : Clearable {

    override fun clear() {

        directoryEntries?.forEach(DirectoryEntry::clear)
        directoryEntries = null

    }

}
