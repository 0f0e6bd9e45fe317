package com.s.ea

import com.lorlatec.tagspec.TagRequirements

/** The tags the terminal requires in a PDOL (TagRequirements.ALL), whose entries TagRequirementCheck fills; TlvResizeStep fills the others. */
object KnownTags {
    val tags: Set<String> get() = TagRequirements.ALL.map { it.label }.toSet()
}
