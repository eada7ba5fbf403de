package notification

/**
 * Notification id pools of the news pushes, one per push group: an id moves from groupNIds to
 * groupNUsed while its notification shows and back when it is released.
 */
object NotificationIdGroups {
    val group0Ids: MutableList<Int> = mutableListOf(20001, 20002, 20003, 20004, 20005)
    val group0Used: MutableList<Int> = mutableListOf()
    val group1Ids: MutableList<Int> = mutableListOf(21001, 21002, 21003, 21004, 21005)
    val group1Used: MutableList<Int> = mutableListOf()
    val group2Ids: MutableList<Int> = mutableListOf(22001, 22002, 22003, 22004, 22005)
    val group2Used: MutableList<Int> = mutableListOf()
    val group3Ids: MutableList<Int> = mutableListOf(23001, 23002, 23003, 23004, 23005)
    val group3Used: MutableList<Int> = mutableListOf()
}
