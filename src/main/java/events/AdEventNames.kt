package events

/**
 * Names of the ad report events, by the event code each report class gives.
 */
object AdEventNames {
    /**
     * Event codes in declaration order; EnumOrdinals reads the ordinal from this order.
     */
    internal val names = linkedMapOf(
        1 to "ad_register",
        2 to "ad_heartbeat",
        3 to "ad_interact_launch",
        4 to "ad_init",
        7 to "ad_filled",
        8 to "ad_click",
        10 to "ad_banner_refresh",
        11 to "ad_load",
        19 to "ad_exception",
    )

    /**
     * The name sent in the report's "event" key; an unknown code is sent as its number.
     */
    fun nameOf(event: Int): String = names[event] ?: event.toString()

    /**
     * The text used in the reports' toString.
     */
    fun toDisplayString(event: Int): String = nameOf(event).uppercase()
}
