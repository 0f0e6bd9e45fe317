/*
 * Passes a select-application request and its response and error handlers to the base command, and
 * returns a response parser from Build.
 */
package com.sdk.select

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.base.Dashboard as BaseApduCommand
import com.s.y.ApduResponseHandler
import com.s.du.ApduErrorHandler
import com.s.ds.LazyFactory

class SelectApplicationCommand(
	request: ApduRequest<*>,
	responseHandler: ApduResponseHandler,
	errorHandler: ApduErrorHandler<ByteArray>
) : BaseApduCommand(request, responseHandler, errorHandler) {
	/**
	 * The parser is obtained through this Lazy delegate when Build first reads it, not when the
	 * command is built.
	 */
	private val parserLazy: Lazy<SelectApplicationResponseParser> = LazyFactory.createLazy {
		SelectApplicationResponseParser()
	}

	private val parser by parserLazy

	override fun Build() = parser
}
