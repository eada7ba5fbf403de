package app.enums

/**
 * The "From" value logged with Comment_Click for the screen that opened the comment popup
 * (CommentPopupLauncher's from: 2 is the comment list and the replies thread).
 */
fun commentFromName(from: Int): String = when (from) {
    1 -> "NewsDetails"
    2 -> "CommentList"
    else -> "NewsList"
}
