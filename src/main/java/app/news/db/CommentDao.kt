/*
 * Room queries over t_comment for one news item: all its comments, a newest-first page, and the
 * replies to one comment. An insert replaces any row that clashes on its key.
 */
package app.news.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telrenia.android.localnews.model.CommentRecord

@Dao
interface CommentDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertComment(commentRecord: CommentRecord)

    @Query("select * from t_comment where newsId = :newsId")
    suspend fun getCommentsByNewsId(newsId: Long): List<CommentRecord>

    /**
     * start is a row offset, not a page number: start 20 with limit 10 gives rows 21 to 30.
     */
    @Query("select * from t_comment where newsId = :newsId order by localCrateTime desc limit :limit offset :start")
    suspend fun getCommentsPage(newsId: Long, start: Long, limit: Long): MutableList<CommentRecord>

    /**
     * parentId != commentId keeps a comment that names itself as parent out of its own replies.
     */
    @Query("select * from t_comment where parentId = :commentId and parentId != commentId and newsId = :newsId order by commentId ASC")
    suspend fun getCommentReplies(commentId: Long, newsId: Long): MutableList<CommentRecord>

}
