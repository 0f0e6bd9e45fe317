package com.gardatia.response

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

abstract class BaseResponseHandler<Result : Any, ChildResult : Any>
/**
 * JvmOverloads also gives Java subclasses a no-argument constructor, which leaves the handler
 * without a child.
 */
@JvmOverloads constructor(
    private val childHandler: ApduResponseHandler<ChildResult>? = null
) : ApduResponseHandler<Result> {

    /**
     * Returns null whenever no child handler was given.
     */
    protected fun parseChild(data: ByteArray): ChildResult? {
        return childHandler?.handleResponse(data)
    }

    companion object {
        // Returns the first TLV with the given tag, or an empty TLV carrying that tag.
        @JvmStatic
        protected fun findTlv(tlvList: List<Tlv>, tag: String): Tlv {
            return tlvList.firstOrNull { tlv -> tlv.tag == tag } ?: Tlv(tag)
        }
    }
}
