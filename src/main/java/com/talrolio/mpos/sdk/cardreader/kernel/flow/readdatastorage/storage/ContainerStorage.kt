package com.talrolio.mpos.sdk.cardreader.kernel.flow.readdatastorage.storage

/** Holds the data containers read from the card. */
interface ContainerStorage {
    fun add(content: ContainerContent)

    fun copyContents(): List<ContainerContent>
}
