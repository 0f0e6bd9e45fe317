package com.lorrerex.parser

/** Parses the records that READ RECORD returns; ReadRecordData holds one per card read. */
class RecordParser
