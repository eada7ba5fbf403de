package com.google.gson.internal

/** The name location callers use for c_2 (country code and default cities). */
typealias LocationUtils = c_2
