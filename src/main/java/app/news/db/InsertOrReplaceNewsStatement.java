/*
 * Writes one News object into the news table, replacing any existing row that conflicts with it on
 * a unique key. Room's insertion adapter builds its statement from createQuery, then for each
 * entity calls bind to fill the 46 placeholders and executes the insert. Parameters are matched by
 * position, not by name, so the order of the bind calls must follow the column list in the query
 * exactly.
 */
package app.news.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.telrenia.android.localnews.model.News;

/**
 * @Description:  插入或替换新闻
 */
public final class InsertOrReplaceNewsStatement extends EntityInsertionAdapter<News> {
    /**
     * Fills placeholders 1 to 46 from the News getters in column-list order. Each text getter is
     * checked first so that a null value binds SQL NULL instead of being passed to bindString.
     * Numeric getters go straight to bindLong, so int values widen to long without loss.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, News news) {
        // news_id is placeholder 1 and must stay paired with the first column named in
        // createQuery.
        statement.bindLong(1, news.getNewsId());
        // Each text column follows this pattern: a null title binds NULL at 2, otherwise the title
        // string is bound; the same holds for every string column below.
        if (news.getTitle() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, news.getTitle());
        }
        if (news.getOrgImgUrl() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, news.getOrgImgUrl());
        }
        if (news.getImgUrl() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, news.getImgUrl());
        }
        if (news.getContent() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, news.getContent());
        }
        if (news.getLinkUrl() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, news.getLinkUrl());
        }
        if (news.getAuthor() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, news.getAuthor());
        }
        if (news.getType() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, news.getType());
        }
        if (news.getNewsType() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, news.getNewsType());
        }
        // Placeholders 10 and 11 take like_count and publish_time; both are numeric, so swapping
        // these two lines would compile and silently store each value in the other column.
        statement.bindLong(10, news.getLikeCount());
        statement.bindLong(11, news.getPublishTime());
        if (news.getVideoId() == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, news.getVideoId());
        }
        statement.bindLong(13, news.getMediaId());
        if (news.getMediaName() == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, news.getMediaName());
        }
        if (news.getMediaIconUrl() == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, news.getMediaIconUrl());
        }
        // Placeholders 16 to 19 take followed, comment_count, is_read and is_shown as plain
        // numbers, written as the getters return them, for example 1 for a read item.
        statement.bindLong(16, news.getFollowed());
        statement.bindLong(17, news.getCommentCount());
        statement.bindLong(18, news.isRead());
        statement.bindLong(19, news.isShown());
        if (news.getMediaHomeUrl() == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, news.getMediaHomeUrl());
        }
        // Placeholder 21 fills the column content_total_length from getContentLength; the column
        // and getter names differ, so keep this pair together when editing.
        statement.bindLong(21, news.getContentLength());
        if (news.getFullContent() == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, news.getFullContent());
        }
        if (news.getVoiceId() == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, news.getVoiceId());
        }
        statement.bindLong(24, news.getPushShown());
        if (news.getThumbnailUrl() == null) {
            statement.bindNull(25);
        } else {
            statement.bindString(25, news.getThumbnailUrl());
        }
        if (news.getTopicId() == null) {
            statement.bindNull(26);
        } else {
            statement.bindString(26, news.getTopicId());
        }
        statement.bindLong(27, news.getDuplicateShow());
        statement.bindLong(28, news.getHotWordFlag());
        statement.bindLong(29, news.getShareCount());
        statement.bindLong(30, news.isLiked());
        statement.bindLong(31, news.getReadCount());
        statement.bindLong(32, news.getCreateTime());
        statement.bindLong(33, news.getUpdateTime());
        if (news.getTags() == null) {
            statement.bindNull(34);
        } else {
            statement.bindString(34, news.getTags());
        }
        statement.bindLong(35, news.getCategoryId());
        if (news.getAreaKeywords() == null) {
            statement.bindNull(36);
        } else {
            statement.bindString(36, news.getAreaKeywords());
        }
        if (news.getImageSize() == null) {
            statement.bindNull(37);
        } else {
            statement.bindString(37, news.getImageSize());
        }
        // Placeholder 38 fills hot_comment from getHotCommentJson, and 40 and 41 fill article_tags
        // and cover_list from getArticleTag and getCoverListJson; these pairings rest only on
        // their position.
        if (news.getHotCommentJson() == null) {
            statement.bindNull(38);
        } else {
            statement.bindString(38, news.getHotCommentJson());
        }
        statement.bindLong(39, news.isWebView());
        if (news.getArticleTag() == null) {
            statement.bindNull(40);
        } else {
            statement.bindString(40, news.getArticleTag());
        }
        if (news.getCoverListJson() == null) {
            statement.bindNull(41);
        } else {
            statement.bindString(41, news.getCoverListJson());
        }
        if (news.getCustomInfoJson() == null) {
            statement.bindNull(42);
        } else {
            statement.bindString(42, news.getCustomInfoJson());
        }
        if (news.getHotTags() == null) {
            statement.bindNull(43);
        } else {
            statement.bindString(43, news.getHotTags());
        }
        if (news.getCategoryTags() == null) {
            statement.bindNull(44);
        } else {
            statement.bindString(44, news.getCategoryTags());
        }
        statement.bindLong(45, news.getPushGroup());
        // getId is bound last, at 46, right after push_group at 45; adding a column means
        // inserting its bind before this one and renumbering it to keep positions aligned.
        statement.bindLong(46, news.getId());
    }

    /**
     * Hands the database to the insertion adapter, which uses it to build statements from
     * createQuery.
     */
    public InsertOrReplaceNewsStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // The column list and the 46 placeholders must stay in the same order as bind. The last
        // placeholder is wrapped in nullif(?, 0), so a bound id of 0 is written to the id column
        // as NULL, while any other id, such as 57, is written as is.
        return "INSERT OR REPLACE INTO `news` (`news_id`,`title`,`org_img_url`,`img_url`,`content`,`link_url`,`author`,`type`,`news_type`,`like_count`,`publish_time`,`video_id`,`media_id`,`media_name`,`media_icon_url`,`followed`,`comment_count`,`is_read`,`is_shown`,`media_home_url`,`content_total_length`,`full_content`,`voice_id`,`push_shown`,`thumbnail_url`,`topic_id`,`duplicate_show`,`hot_word_flag`,`share_count`,`is_liked`,`read_count`,`create_time`,`update_time`,`tags`,`category_id`,`area_keywords`,`image_size`,`hot_comment`,`is_web_view`,`article_tags`,`cover_list`,`custom_info`,`hot_tags`,`category_tags`,`push_group`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
    }
}
