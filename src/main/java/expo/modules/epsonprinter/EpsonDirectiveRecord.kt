package expo.modules.epsonprinter

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

/**
 * One receipt directive as sent from JavaScript. [kind] is text, feed, cut, image or qr; the
 * other fields are read only by the kinds that use them.
 */
class EpsonDirectiveRecord : Record {
  @Field val kind: String = ""

  @Field val text: String? = null

  @Field val align: String? = null

  @Field val emphasis: Boolean? = null

  @Field val size: String? = null

  @Field val lines: Int? = null

  // Base64 image bytes for image, the encoded content for qr.
  @Field val data: String? = null
}
