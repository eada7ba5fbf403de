package app.util

/** True for a tap within 300 ms of the last accepted one. */
fun isRapidRepeatTap(): Boolean = app.utils.NewsViewUtils.isRapidRepeatTap()
