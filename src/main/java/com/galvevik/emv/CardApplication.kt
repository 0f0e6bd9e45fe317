/*
 * Pairs an application's label and priority TLVs; clear wipes both in place.
 */
package com.galvevik.emv

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.sdk.common.Clearable

data class CardApplication(
        val applicationLabel: Tlv,
        val applicationPriority: Tlv
) : Clearable {

    override fun clear() {

        applicationLabel.clear()
        applicationPriority.clear()

    }

}
