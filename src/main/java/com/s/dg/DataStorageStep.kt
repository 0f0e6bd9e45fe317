package com.s.dg

import com.s.ed.Step

/** A step of the data-storage chain. */
interface DataStorageStep : Step
