package app.news.holder

/**
 * The "location" value of the notification-permission card events, by the list that shows the
 * card: 1 the For You list, 2 the Local list.
 */
object NoticeFrom {
    fun nameOf(from: Int): String = when (from) {
        1 -> "ForYou-Top"
        2 -> "Local-Top"
        else -> "Other"
    }
}
