/*
 * Reads full News rows once, wrapped as a Callable so that whoever runs it chooses the thread.
 * call() takes the Room database from the owning NewsDaoImpl and executes the prepared query. It
 * then resolves every column index by name and builds one News per row, blocking until the whole
 * result is in memory. The columns and the constructor argument order are the same as in
 * NewsCursorMapper2, so a schema or constructor change has to be made in both.
 */
package app.news.db;

import android.database.Cursor;

import com.telrenia.android.localnews.model.News;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs the given statement through dao.__db and maps every row to a News. statement.release() is
 * called after each run, whether the mapping succeeds or throws.
 */
public final class NewsListCallable implements Callable<List<? extends News>> {

    /**
     * Only its __db field is used, and that field is read afresh at each call().
     */
    public final NewsDaoImpl dao;

    /**
     * call() binds no parameters itself. Any arguments the query needs must already be bound on
     * this statement before call() runs.
     */
    public final RoomSQLiteQuery statement;

    /**
     * Both references are stored as given with no checks. A null dao only fails once call()
     * dereferences it.
     */
    public NewsListCallable(NewsDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * The wildcard return type lets callers treat the result as a List of News. The list actually
     * returned is a fresh ArrayList<News> for each call.
     */
    @Override
    public List<? extends News> call() throws Exception {
        // The cursor is opened outside the try, so if opening throws there is nothing to close and
        // statement.release() is not reached.
        final Cursor cursor = dao.__db.query(statement);
        try {
            // All indexes are resolved before the loop, inside the try. If a column is missing,
            // the thrown exception still passes through the finally, which closes the cursor and
            // releases the statement.
            int newsIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
            int titleColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int orgImgUrlColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "org_img_url");
            int imgUrlColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "img_url");
            int contentColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int linkUrlColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link_url");
            int authorColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "author");
            int typeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int newsTypeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "news_type");
            int likeCountColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "like_count");
            int publishTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "publish_time");
            int videoIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_id");
            int mediaIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
            int mediaNameColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_name");
            int mediaIconUrlColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_icon_url");
            // followIndex reads the followed column. Here and in the rest of this block, the local
            // names need not match the column text, so the string literal is what decides which
            // column is read.
            int followIndex = CursorUtil.getColumnIndexOrThrow(cursor, "followed");
            int commentCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "comment_count");
            int isReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_read");
            int isShownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_shown");
            int mediaHomeUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_home_url");
            int contentTotalLengthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content_total_length");
            int fullContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "full_content");
            int voiceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "voice_id");
            // push_shown feeds the isPushShow constructor argument, so renaming either side means
            // editing this lookup.
            int isPushShowIndex = CursorUtil.getColumnIndexOrThrow(cursor, "push_shown");
            int thumbnailUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_url");
            int topicIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "topic_id");
            int duplicateShowIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duplicate_show");
            int hotWordFlagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hot_word_flag");
            int shareCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "share_count");
            int isLikedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_liked");
            int readCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "read_count");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
            int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
            int tagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
            int areaKeywordsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "area_keywords");
            int imageSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_size");
            int hotCommentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hot_comment");
            int isWebViewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_web_view");
            int articleTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "article_tags");
            int coverListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cover_list");
            int customInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "custom_info");
            int hotTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hot_tags");
            int categoryTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_tags");
            int pushGroupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "push_group");
            // id is resolved like the rest but goes through setId after construction, not through
            // the constructor.
            int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            // The list is presized from getCount(). With zero rows the loop never runs and an
            // empty list is returned, while the finally still closes and releases.
            List<News> list = new ArrayList<News>(cursor.getCount());
            // Each iteration builds a complete News before adding it. An exception partway through
            // a row discards that row and the whole list, because the exception leaves call().
            while (cursor.moveToNext()) {
                // news_id is read as a long with no null check.
                final long item1NewsId = cursor.getLong(newsIdColumnIndex);
                // Each nullable text column is declared final and assigned in exactly one branch
                // of an isNull test. SQL NULL therefore maps to Java null, and the compiler
                // rejects any path that leaves the value unassigned.
                final String item1Title;
                if (cursor.isNull(titleColumnIndex)) {
                    item1Title = null;
                } else {
                    item1Title = cursor.getString(titleColumnIndex);
                }
                final String item1OrgImgUrl;
                if (cursor.isNull(orgImgUrlColumnIndex)) {
                    item1OrgImgUrl = null;
                } else {
                    item1OrgImgUrl = cursor.getString(orgImgUrlColumnIndex);
                }
                final String item1ImgUrl;
                if (cursor.isNull(imgUrlColumnIndex)) {
                    item1ImgUrl = null;
                } else {
                    item1ImgUrl = cursor.getString(imgUrlColumnIndex);
                }
                final String item1Content;
                if (cursor.isNull(contentColumnIndex)) {
                    item1Content = null;
                } else {
                    item1Content = cursor.getString(contentColumnIndex);
                }
                final String item1LinkUrl;
                if (cursor.isNull(linkUrlColumnIndex)) {
                    item1LinkUrl = null;
                } else {
                    item1LinkUrl = cursor.getString(linkUrlColumnIndex);
                }
                final String item1Author;
                if (cursor.isNull(authorColumnIndex)) {
                    item1Author = null;
                } else {
                    item1Author = cursor.getString(authorColumnIndex);
                }
                final String item1Type;
                if (cursor.isNull(typeColumnIndex)) {
                    item1Type = null;
                } else {
                    item1Type = cursor.getString(typeColumnIndex);
                }
                final String item1NewsType;
                if (cursor.isNull(newsTypeColumnIndex)) {
                    item1NewsType = null;
                } else {
                    item1NewsType = cursor.getString(newsTypeColumnIndex);
                }
                // like_count is a plain int read with no isNull check. A stored NULL arrives as
                // whatever the cursor returns for a null int, not as a missing value.
                final int item1LikeCount = cursor.getInt(likeCountColumnIndex);
                // publish_time is read as a long and passed on unchanged; no unit conversion
                // happens here.
                final long item1PublishTime = cursor.getLong(publishTimeColumnIndex);
                final String item1VideoId;
                if (cursor.isNull(videoIdColumnIndex)) {
                    item1VideoId = null;
                } else {
                    item1VideoId = cursor.getString(videoIdColumnIndex);
                }
                // media_id is read as an int, while news_id, the timestamps and id are read as
                // longs. The getter used must keep matching the constructor parameter type.
                final int item1MediaId = cursor.getInt(mediaIdColumnIndex);
                final String item1MediaName;
                if (cursor.isNull(mediaNameColumnIndex)) {
                    item1MediaName = null;
                } else {
                    item1MediaName = cursor.getString(mediaNameColumnIndex);
                }
                final String item1MediaIconUrl;
                if (cursor.isNull(mediaIconUrlColumnIndex)) {
                    item1MediaIconUrl = null;
                } else {
                    item1MediaIconUrl = cursor.getString(mediaIconUrlColumnIndex);
                }
                // followed, comment_count, is_read and is_shown all reach the constructor as raw
                // ints. Any flag meaning is left to News.
                final int item1Followed = cursor.getInt(followIndex);
                final int item1CommentCount = cursor.getInt(commentCountIndex);
                final int item1IsRead = cursor.getInt(isReadIndex);
                final int item1IsShown = cursor.getInt(isShownIndex);
                final String item1MediaHomeUrl;
                if (cursor.isNull(mediaHomeUrlIndex)) {
                    item1MediaHomeUrl = null;
                } else {
                    item1MediaHomeUrl = cursor.getString(mediaHomeUrlIndex);
                }
                // content_total_length is taken as stored. It is not computed from the content or
                // full_content text read alongside it.
                final int item1ContentTotalLength = cursor.getInt(contentTotalLengthIndex);
                final String item1FullContent;
                if (cursor.isNull(fullContentIndex)) {
                    item1FullContent = null;
                } else {
                    item1FullContent = cursor.getString(fullContentIndex);
                }
                final String item1VoiceId;
                if (cursor.isNull(voiceIdIndex)) {
                    item1VoiceId = null;
                } else {
                    item1VoiceId = cursor.getString(voiceIdIndex);
                }
                // push_shown supplies isPushShow, the only numeric value between the voice_id and
                // thumbnail_url text columns.
                final int item1IsPushShow = cursor.getInt(isPushShowIndex);
                final String item1ThumbnailUrl;
                if (cursor.isNull(thumbnailUrlIndex)) {
                    item1ThumbnailUrl = null;
                } else {
                    item1ThumbnailUrl = cursor.getString(thumbnailUrlIndex);
                }
                final String item1TopicId;
                if (cursor.isNull(topicIdIndex)) {
                    item1TopicId = null;
                } else {
                    item1TopicId = cursor.getString(topicIdIndex);
                }
                // duplicate_show, hot_word_flag, share_count, is_liked and read_count form a run
                // of five consecutive int arguments. Swapping two of them would compile without
                // error.
                final int item1DuplicateShow = cursor.getInt(duplicateShowIndex);
                final int item1HotWordFlag = cursor.getInt(hotWordFlagIndex);
                final int item1ShareCount = cursor.getInt(shareCountIndex);
                final int item1IsLiked = cursor.getInt(isLikedIndex);
                final int item1ReadCount = cursor.getInt(readCountIndex);
                // create_time and update_time are adjacent longs. Their order must match the
                // constructor, since the compiler cannot catch a swap.
                final long item1CreateTime = cursor.getLong(createTimeIndex);
                final long item1UpdateTime = cursor.getLong(updateTimeIndex);
                final String item1Tags;
                if (cursor.isNull(tagsIndex)) {
                    item1Tags = null;
                } else {
                    item1Tags = cursor.getString(tagsIndex);
                }
                // category_id is the one int between the tags and area_keywords text columns.
                final int item1CategoryId = cursor.getInt(categoryIdIndex);
                final String item1AreaKeywords;
                if (cursor.isNull(areaKeywordsIndex)) {
                    item1AreaKeywords = null;
                } else {
                    item1AreaKeywords = cursor.getString(areaKeywordsIndex);
                }
                final String item1ImageSize;
                if (cursor.isNull(imageSizeIndex)) {
                    item1ImageSize = null;
                } else {
                    item1ImageSize = cursor.getString(imageSizeIndex);
                }
                final String item1HotComment;
                if (cursor.isNull(hotCommentIndex)) {
                    item1HotComment = null;
                } else {
                    item1HotComment = cursor.getString(hotCommentIndex);
                }
                // is_web_view is read as an int flag with no null check.
                final int item1IsWebView = cursor.getInt(isWebViewIndex);
                final String item1ArticleTags;
                if (cursor.isNull(articleTagsIndex)) {
                    item1ArticleTags = null;
                } else {
                    item1ArticleTags = cursor.getString(articleTagsIndex);
                }
                final String item1CoverList;
                if (cursor.isNull(coverListIndex)) {
                    item1CoverList = null;
                } else {
                    item1CoverList = cursor.getString(coverListIndex);
                }
                final String item1CustomInfo;
                if (cursor.isNull(customInfoIndex)) {
                    item1CustomInfo = null;
                } else {
                    item1CustomInfo = cursor.getString(customInfoIndex);
                }
                final String item1HotTags;
                if (cursor.isNull(hotTagsIndex)) {
                    item1HotTags = null;
                } else {
                    item1HotTags = cursor.getString(hotTagsIndex);
                }
                final String item1CategoryTags;
                if (cursor.isNull(categoryTagsIndex)) {
                    item1CategoryTags = null;
                } else {
                    item1CategoryTags = cursor.getString(categoryTagsIndex);
                }
                // push_group is the last constructor argument.
                final int item1PushGroup = cursor.getInt(pushGroupIndex);
                // The 45 arguments are positional and must follow the News constructor's parameter
                // order one for one.
                final News item1 = new News(item1NewsId, item1Title, item1OrgImgUrl, item1ImgUrl,
                        item1Content, item1LinkUrl, item1Author, item1Type, item1NewsType,
                        item1LikeCount, item1PublishTime, item1VideoId, item1MediaId, item1MediaName,
                        item1MediaIconUrl, item1Followed, item1CommentCount, item1IsRead, item1IsShown,
                        item1MediaHomeUrl, item1ContentTotalLength, item1FullContent, item1VoiceId,
                        item1IsPushShow, item1ThumbnailUrl, item1TopicId, item1DuplicateShow,
                        item1HotWordFlag, item1ShareCount, item1IsLiked, item1ReadCount, item1CreateTime,
                        item1UpdateTime, item1Tags, item1CategoryId, item1AreaKeywords, item1ImageSize,
                        item1HotComment, item1IsWebView, item1ArticleTags, item1CoverList,
                        item1CustomInfo, item1HotTags, item1CategoryTags, item1PushGroup);
                // Example: a row whose news_id is 42 and id is 7 yields a News built with newsId
                // 42, whose id is then set to 7.
                item1.setId(cursor.getLong(idColumnIndex));
                list.add(item1);
            }
            // The list is returned from inside the try, so the finally below runs before the
            // caller receives it.
            return list;
        } finally {
            // The cursor is closed first and statement.release() is called second, both on success and
            // when any read or the News constructor throws.
            cursor.close();
            statement.release();
        }
    }
}
