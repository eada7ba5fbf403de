package enums

import events.AdEventNames

/**
 * Ordinal of an ad report event, its position among the known event codes (-1 if unknown).
 */
object EnumOrdinals {
    fun ordinal(event: Int): Int = AdEventNames.names.keys.indexOf(event)
}
