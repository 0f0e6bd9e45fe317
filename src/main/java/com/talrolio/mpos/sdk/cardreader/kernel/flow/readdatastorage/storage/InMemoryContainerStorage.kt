/*
 * Keeps added container contents in insertion order in a plain list. Callers get snapshot copies,
 * and the byte form joins every content back to back.
 */
package com.talrolio.mpos.sdk.cardreader.kernel.flow.readdatastorage.storage

import com.support.bytes.ByteArrayBuilder
import com.sdk.common.ByteArrayConvertible
import com.s.ds.LazyFactory

class InMemoryContainerStorage : ContainerStorage, ByteArrayConvertible {

    private val lazyConnect = LazyFactory.createLazy {
        ByteArrayBuilder()
    }

    private val contents: MutableList<ContainerContent> = mutableListOf()

    override fun add(content: ContainerContent) {
        contents.add(content)
    }

    /**
     * A new list, so later adds don't show up in it, but the ContainerContent objects are shared,
     * so clearing one also wipes it here.
     */
    override fun copyContents(): List<ContainerContent> = ArrayList(contents)

    override fun toByteArray(): ByteArray {
        return ByteArrayBuilder().apply {
            // Only content bytes are written; container ids are dropped and no lengths separate
            // the entries.
            for (content in contents) append(content.content)
        }.toByteArray()
    }
}
