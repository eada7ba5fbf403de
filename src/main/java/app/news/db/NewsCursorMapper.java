/*
 * Supplies news rows page by page and turns each page's cursor rows into News objects. Room's
 * limit/offset paging source runs the given query once per page with a LIMIT and OFFSET, uses a
 * separate count query for the total, and hands each page's cursor to convertRows. That method
 * resolves column indexes by name, reads every row into a News, sets its id, and returns the list
 * in cursor order. Room also watches the listed tables and invalidates this source when any of
 * them changes, after which paging needs a new instance to load fresh data.
 */
package app.news.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import com.telrenia.android.localnews.model.News;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages news rows and maps each row to a {@link News}.
 */
public final class NewsCursorMapper extends LimitOffsetPagingSource<News> {

    /**
     * Maps every row of the page cursor to one News and returns them in cursor order. Column
     * positions are looked up by name once, before the loop, so the query may select columns in
     * any order but must include each name used here; a missing column makes getColumnIndexOrThrow
     * throw and no list is returned. An empty cursor gives an empty list.
     */
    @Override
    public final List<News> convertRows(Cursor cursor) {
        // Indexes are resolved by name rather than assumed; for example, if news_id were the third
        // selected column, this would hold 2, since cursor indexes start at 0.
        final int _cursorIndexOfNewsId = CursorUtil.getColumnIndexOrThrow(cursor, "news_id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int _cursorIndexOfOrgImgUrl = CursorUtil.getColumnIndexOrThrow(cursor, "org_img_url");
        final int _cursorIndexOfImgUrl = CursorUtil.getColumnIndexOrThrow(cursor, "img_url");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
        final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(cursor, "link_url");
        final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "author");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfNewsType = CursorUtil.getColumnIndexOrThrow(cursor, "news_type");
        final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(cursor, "like_count");
        final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(cursor, "publish_time");
        final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(cursor, "video_id");
        final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(cursor, "media_id");
        final int _cursorIndexOfMediaName = CursorUtil.getColumnIndexOrThrow(cursor, "media_name");
        final int _cursorIndexOfMediaIconUrl = CursorUtil.getColumnIndexOrThrow(cursor, "media_icon_url");
        final int _cursorIndexOfFollowed = CursorUtil.getColumnIndexOrThrow(cursor, "followed");
        final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(cursor, "comment_count");
        final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(cursor, "is_read");
        final int _cursorIndexOfIsShown = CursorUtil.getColumnIndexOrThrow(cursor, "is_shown");
        final int _cursorIndexOfMediaHomeUrl = CursorUtil.getColumnIndexOrThrow(cursor, "media_home_url");
        // The column content_total_length feeds the content length value; column and variable
        // names differ here, as they also do for hot_comment and article_tags below, so keep each
        // pair together when editing.
        final int _cursorIndexOfContentLength = CursorUtil.getColumnIndexOrThrow(cursor, "content_total_length");
        final int _cursorIndexOfFullContent = CursorUtil.getColumnIndexOrThrow(cursor, "full_content");
        final int _cursorIndexOfVoiceId = CursorUtil.getColumnIndexOrThrow(cursor, "voice_id");
        final int _cursorIndexOfPushShown = CursorUtil.getColumnIndexOrThrow(cursor, "push_shown");
        final int _cursorIndexOfThumbnailUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_url");
        final int _cursorIndexOfTopicId = CursorUtil.getColumnIndexOrThrow(cursor, "topic_id");
        final int _cursorIndexOfDuplicateShow = CursorUtil.getColumnIndexOrThrow(cursor, "duplicate_show");
        final int _cursorIndexOfHotWordFlag = CursorUtil.getColumnIndexOrThrow(cursor, "hot_word_flag");
        final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(cursor, "share_count");
        final int _cursorIndexOfIsLiked = CursorUtil.getColumnIndexOrThrow(cursor, "is_liked");
        final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(cursor, "read_count");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
        final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
        final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
        final int _cursorIndexOfAreaKeywords = CursorUtil.getColumnIndexOrThrow(cursor, "area_keywords");
        final int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(cursor, "image_size");
        final int _cursorIndexOfHotComment = CursorUtil.getColumnIndexOrThrow(cursor, "hot_comment");
        final int _cursorIndexOfIsWebView = CursorUtil.getColumnIndexOrThrow(cursor, "is_web_view");
        final int _cursorIndexOfArticleTag = CursorUtil.getColumnIndexOrThrow(cursor, "article_tags");
        final int _cursorIndexOfCoverList = CursorUtil.getColumnIndexOrThrow(cursor, "cover_list");
        final int _cursorIndexOfCustomInfo = CursorUtil.getColumnIndexOrThrow(cursor, "custom_info");
        final int _cursorIndexOfHotTags = CursorUtil.getColumnIndexOrThrow(cursor, "hot_tags");
        final int _cursorIndexOfCategoryTags = CursorUtil.getColumnIndexOrThrow(cursor, "category_tags");
        final int _cursorIndexOfPushGroup = CursorUtil.getColumnIndexOrThrow(cursor, "push_group");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        // Presizes the list to the cursor's row count, so adding each mapped row does not need to
        // grow the backing array.
        final List<News> _resultList = new ArrayList<News>(cursor.getCount());
        // The loop relies on the cursor starting before its first row; each moveToNext call steps
        // one row and returns false after the last, which ends the loop.
        while (cursor.moveToNext()) {
            final News _item;
            final long _tmpNewsId;
            // news_id is read as a long with no null check, unlike the text columns, so it always
            // reaches News as a primitive value.
            _tmpNewsId = cursor.getLong(_cursorIndexOfNewsId);
            final String _tmpTitle;
            // Text columns are checked with isNull first so that SQL NULL reaches News as Java
            // null; a row with no title gives a null title rather than some default string.
            if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
            } else {
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpOrgImgUrl;
            if (cursor.isNull(_cursorIndexOfOrgImgUrl)) {
                _tmpOrgImgUrl = null;
            } else {
                _tmpOrgImgUrl = cursor.getString(_cursorIndexOfOrgImgUrl);
            }
            final String _tmpImgUrl;
            if (cursor.isNull(_cursorIndexOfImgUrl)) {
                _tmpImgUrl = null;
            } else {
                _tmpImgUrl = cursor.getString(_cursorIndexOfImgUrl);
            }
            final String _tmpContent;
            if (cursor.isNull(_cursorIndexOfContent)) {
                _tmpContent = null;
            } else {
                _tmpContent = cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpLinkUrl;
            if (cursor.isNull(_cursorIndexOfLinkUrl)) {
                _tmpLinkUrl = null;
            } else {
                _tmpLinkUrl = cursor.getString(_cursorIndexOfLinkUrl);
            }
            final String _tmpAuthor;
            if (cursor.isNull(_cursorIndexOfAuthor)) {
                _tmpAuthor = null;
            } else {
                _tmpAuthor = cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpType;
            if (cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
            } else {
                _tmpType = cursor.getString(_cursorIndexOfType);
            }
            final String _tmpNewsType;
            if (cursor.isNull(_cursorIndexOfNewsType)) {
                _tmpNewsType = null;
            } else {
                _tmpNewsType = cursor.getString(_cursorIndexOfNewsType);
            }
            // Counters and flags such as like_count come back as int, while publish_time uses
            // getLong so it keeps its full 64-bit value.
            final int _tmpLikeCount;
            _tmpLikeCount = cursor.getInt(_cursorIndexOfLikeCount);
            final long _tmpPublishTime;
            _tmpPublishTime = cursor.getLong(_cursorIndexOfPublishTime);
            final String _tmpVideoId;
            if (cursor.isNull(_cursorIndexOfVideoId)) {
                _tmpVideoId = null;
            } else {
                _tmpVideoId = cursor.getString(_cursorIndexOfVideoId);
            }
            // media_id is read as an int and passed to News in that form, even though the insert
            // and update statements bind it with bindLong.
            final int _tmpMediaId;
            _tmpMediaId = cursor.getInt(_cursorIndexOfMediaId);
            final String _tmpMediaName;
            if (cursor.isNull(_cursorIndexOfMediaName)) {
                _tmpMediaName = null;
            } else {
                _tmpMediaName = cursor.getString(_cursorIndexOfMediaName);
            }
            final String _tmpMediaIconUrl;
            if (cursor.isNull(_cursorIndexOfMediaIconUrl)) {
                _tmpMediaIconUrl = null;
            } else {
                _tmpMediaIconUrl = cursor.getString(_cursorIndexOfMediaIconUrl);
            }
            final int _tmpFollowed;
            _tmpFollowed = cursor.getInt(_cursorIndexOfFollowed);
            final int _tmpCommentCount;
            _tmpCommentCount = cursor.getInt(_cursorIndexOfCommentCount);
            // is_read and is_shown come back as numbers, not booleans; a row marked read by a
            // statement that sets is_read = 1 yields 1 here.
            final int _tmpIsRead;
            _tmpIsRead = cursor.getInt(_cursorIndexOfIsRead);
            final int _tmpIsShown;
            _tmpIsShown = cursor.getInt(_cursorIndexOfIsShown);
            final String _tmpMediaHomeUrl;
            if (cursor.isNull(_cursorIndexOfMediaHomeUrl)) {
                _tmpMediaHomeUrl = null;
            } else {
                _tmpMediaHomeUrl = cursor.getString(_cursorIndexOfMediaHomeUrl);
            }
            // content_total_length is read as an int and becomes the content length argument of
            // News.
            final int _tmpContentLength;
            _tmpContentLength = cursor.getInt(_cursorIndexOfContentLength);
            final String _tmpFullContent;
            if (cursor.isNull(_cursorIndexOfFullContent)) {
                _tmpFullContent = null;
            } else {
                _tmpFullContent = cursor.getString(_cursorIndexOfFullContent);
            }
            final String _tmpVoiceId;
            if (cursor.isNull(_cursorIndexOfVoiceId)) {
                _tmpVoiceId = null;
            } else {
                _tmpVoiceId = cursor.getString(_cursorIndexOfVoiceId);
            }
            final int _tmpPushShown;
            _tmpPushShown = cursor.getInt(_cursorIndexOfPushShown);
            final String _tmpThumbnailUrl;
            if (cursor.isNull(_cursorIndexOfThumbnailUrl)) {
                _tmpThumbnailUrl = null;
            } else {
                _tmpThumbnailUrl = cursor.getString(_cursorIndexOfThumbnailUrl);
            }
            final String _tmpTopicId;
            if (cursor.isNull(_cursorIndexOfTopicId)) {
                _tmpTopicId = null;
            } else {
                _tmpTopicId = cursor.getString(_cursorIndexOfTopicId);
            }
            final int _tmpDuplicateShow;
            _tmpDuplicateShow = cursor.getInt(_cursorIndexOfDuplicateShow);
            final int _tmpHotWordFlag;
            _tmpHotWordFlag = cursor.getInt(_cursorIndexOfHotWordFlag);
            final int _tmpShareCount;
            _tmpShareCount = cursor.getInt(_cursorIndexOfShareCount);
            final int _tmpIsLiked;
            _tmpIsLiked = cursor.getInt(_cursorIndexOfIsLiked);
            final int _tmpReadCount;
            _tmpReadCount = cursor.getInt(_cursorIndexOfReadCount);
            // create_time and update_time use getLong like publish_time, so timestamps keep values
            // beyond the int range.
            final long _tmpCreateTime;
            _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
            final long _tmpUpdateTime;
            _tmpUpdateTime = cursor.getLong(_cursorIndexOfUpdateTime);
            final String _tmpTags;
            if (cursor.isNull(_cursorIndexOfTags)) {
                _tmpTags = null;
            } else {
                _tmpTags = cursor.getString(_cursorIndexOfTags);
            }
            final int _tmpCategoryId;
            _tmpCategoryId = cursor.getInt(_cursorIndexOfCategoryId);
            final String _tmpAreaKeywords;
            if (cursor.isNull(_cursorIndexOfAreaKeywords)) {
                _tmpAreaKeywords = null;
            } else {
                _tmpAreaKeywords = cursor.getString(_cursorIndexOfAreaKeywords);
            }
            final String _tmpImageSize;
            if (cursor.isNull(_cursorIndexOfImageSize)) {
                _tmpImageSize = null;
            } else {
                _tmpImageSize = cursor.getString(_cursorIndexOfImageSize);
            }
            final String _tmpHotComment;
            if (cursor.isNull(_cursorIndexOfHotComment)) {
                _tmpHotComment = null;
            } else {
                _tmpHotComment = cursor.getString(_cursorIndexOfHotComment);
            }
            final int _tmpIsWebView;
            _tmpIsWebView = cursor.getInt(_cursorIndexOfIsWebView);
            final String _tmpArticleTag;
            if (cursor.isNull(_cursorIndexOfArticleTag)) {
                _tmpArticleTag = null;
            } else {
                _tmpArticleTag = cursor.getString(_cursorIndexOfArticleTag);
            }
            final String _tmpCoverListJson;
            if (cursor.isNull(_cursorIndexOfCoverList)) {
                _tmpCoverListJson = null;
            } else {
                _tmpCoverListJson = cursor.getString(_cursorIndexOfCoverList);
            }
            final String _tmpCustomInfoJson;
            if (cursor.isNull(_cursorIndexOfCustomInfo)) {
                _tmpCustomInfoJson = null;
            } else {
                _tmpCustomInfoJson = cursor.getString(_cursorIndexOfCustomInfo);
            }
            final String _tmpHotTags;
            if (cursor.isNull(_cursorIndexOfHotTags)) {
                _tmpHotTags = null;
            } else {
                _tmpHotTags = cursor.getString(_cursorIndexOfHotTags);
            }
            final String _tmpCategoryTags;
            if (cursor.isNull(_cursorIndexOfCategoryTags)) {
                _tmpCategoryTags = null;
            } else {
                _tmpCategoryTags = cursor.getString(_cursorIndexOfCategoryTags);
            }
            final int _tmpPushGroup;
            _tmpPushGroup = cursor.getInt(_cursorIndexOfPushGroup);
            // The constructor receives 45 values in the same order as the news columns from
            // news_id to push_group; id is not among them. Two arguments of the same type, such as
            // two strings, could be swapped without a compile error and would then store fields in
            // the wrong place, so the order here must match the constructor.
            _item = new News(_tmpNewsId,_tmpTitle,_tmpOrgImgUrl,_tmpImgUrl,_tmpContent,_tmpLinkUrl,_tmpAuthor,_tmpType,_tmpNewsType,_tmpLikeCount,_tmpPublishTime,_tmpVideoId,_tmpMediaId,_tmpMediaName,_tmpMediaIconUrl,_tmpFollowed,_tmpCommentCount,_tmpIsRead,_tmpIsShown,_tmpMediaHomeUrl,_tmpContentLength,_tmpFullContent,_tmpVoiceId,_tmpPushShown,_tmpThumbnailUrl,_tmpTopicId,_tmpDuplicateShow,_tmpHotWordFlag,_tmpShareCount,_tmpIsLiked,_tmpReadCount,_tmpCreateTime,_tmpUpdateTime,_tmpTags,_tmpCategoryId,_tmpAreaKeywords,_tmpImageSize,_tmpHotComment,_tmpIsWebView,_tmpArticleTag,_tmpCoverListJson,_tmpCustomInfoJson,_tmpHotTags,_tmpCategoryTags,_tmpPushGroup);
            // id is applied through setId after construction, so every returned News carries its
            // row id even though it is not passed to the constructor.
            _item.setId(cursor.getLong(_cursorIndexOfId));
            _resultList.add(_item);
        }
        // Returns the filled list; the cursor is not closed here, so closing it stays with the
        // caller.
        return _resultList;
    }

    /**
     * Takes the base query, the database and the names of the tables to watch; the paging source
     * wraps the query with LIMIT and OFFSET per page and runs a count query to learn the total
     * number of rows.
     */
    public NewsCursorMapper(RoomSQLiteQuery query, RoomDatabase database,
                            String... tableNames) {
        // Passing the table names on lets Room invalidate this source when one of those tables
        // changes, for example after an insert into news, so stale pages are not served.
        super(query, database, tableNames);
    }
}
