/*
 * Supplies pages of News rows for Room's limit/offset paging. The base LimitOffsetPagingSource
 * runs the query for each page and passes the cursor to convertRows. convertRows resolves every
 * column index by name once, then builds one News per row. The column names and the constructor
 * argument order are the same as in NewsListCallable, so a change to the news table or to the News
 * constructor needs the same edit in both mappers.
 */
package app.news.db;

import android.database.Cursor;

import com.telrenia.android.localnews.model.News;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The subclass adds only row mapping. Paging, counting and reacting to table changes come from
 * LimitOffsetPagingSource.
 */
public final class NewsCursorMapper2 extends LimitOffsetPagingSource<News> {

    /**
     * The tables passed here are the ones the base class watches to decide when loaded pages are
     * stale. query is the paged SELECT whose cursor reaches convertRows.
     */
    public NewsCursorMapper2(RoomSQLiteQuery query, RoomDatabase database, String... tables) {
        super(query, database, tables);
    }

    // builds one News per row of the cursor
    @Override
    public final List<News> convertRows(Cursor cursor) {
        // c is only a short alias for the cursor. convertRows never closes it, so closing stays
        // with the code that opened it.
        Cursor c = cursor;
        // Each lookup throws IllegalArgumentException when the named column is missing from the
        // result. A query that leaves out any of these columns fails before a single row is read,
        // instead of producing partly filled News objects.
        int newsIdIndex = CursorUtil.getColumnIndexOrThrow(c, "news_id");
        int titleIndex = CursorUtil.getColumnIndexOrThrow(c, "title");
        int orgImgUrlIndex = CursorUtil.getColumnIndexOrThrow(c, "org_img_url");
        int imgUrlIndex = CursorUtil.getColumnIndexOrThrow(c, "img_url");
        int contentIndex = CursorUtil.getColumnIndexOrThrow(c, "content");
        int linkUrlIndex = CursorUtil.getColumnIndexOrThrow(c, "link_url");
        int authorIndex = CursorUtil.getColumnIndexOrThrow(c, "author");
        int typeIndex = CursorUtil.getColumnIndexOrThrow(c, "type");
        int newsTypeIndex = CursorUtil.getColumnIndexOrThrow(c, "news_type");
        int likeCountIndex = CursorUtil.getColumnIndexOrThrow(c, "like_count");
        int publishTimeIndex = CursorUtil.getColumnIndexOrThrow(c, "publish_time");
        int videoIdIndex = CursorUtil.getColumnIndexOrThrow(c, "video_id");
        int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(c, "media_id");
        int mediaNameIndex = CursorUtil.getColumnIndexOrThrow(c, "media_name");
        int mediaIconUrlIndex = CursorUtil.getColumnIndexOrThrow(c, "media_icon_url");
        int followIndex = CursorUtil.getColumnIndexOrThrow(c, "followed");
        int commentCountIndex = CursorUtil.getColumnIndexOrThrow(c, "comment_count");
        int isReadIndex = CursorUtil.getColumnIndexOrThrow(c, "is_read");
        int isShownIndex = CursorUtil.getColumnIndexOrThrow(c, "is_shown");
        int mediaHomeUrlIndex = CursorUtil.getColumnIndexOrThrow(c, "media_home_url");
        int contentTotalLengthIndex = CursorUtil.getColumnIndexOrThrow(c, "content_total_length");
        int fullContentIndex = CursorUtil.getColumnIndexOrThrow(c, "full_content");
        int voiceIdIndex = CursorUtil.getColumnIndexOrThrow(c, "voice_id");
        int isPushShowIndex = CursorUtil.getColumnIndexOrThrow(c, "push_shown");
        int thumbnailUrlIndex = CursorUtil.getColumnIndexOrThrow(c, "thumbnail_url");
        int topicIdIndex = CursorUtil.getColumnIndexOrThrow(c, "topic_id");
        int duplicateShowIndex = CursorUtil.getColumnIndexOrThrow(c, "duplicate_show");
        int hotWordFlagIndex = CursorUtil.getColumnIndexOrThrow(c, "hot_word_flag");
        int shareCountIndex = CursorUtil.getColumnIndexOrThrow(c, "share_count");
        int isLikedIndex = CursorUtil.getColumnIndexOrThrow(c, "is_liked");
        int readCountIndex = CursorUtil.getColumnIndexOrThrow(c, "read_count");
        int createTimeIndex = CursorUtil.getColumnIndexOrThrow(c, "create_time");
        int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(c, "update_time");
        int tagsIndex = CursorUtil.getColumnIndexOrThrow(c, "tags");
        int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(c, "category_id");
        int areaKeywordsIndex = CursorUtil.getColumnIndexOrThrow(c, "area_keywords");
        int imageSizeIndex = CursorUtil.getColumnIndexOrThrow(c, "image_size");
        int hotCommentIndex = CursorUtil.getColumnIndexOrThrow(c, "hot_comment");
        int isWebViewIndex = CursorUtil.getColumnIndexOrThrow(c, "is_web_view");
        int articleTagsIndex = CursorUtil.getColumnIndexOrThrow(c, "article_tags");
        int coverListIndex = CursorUtil.getColumnIndexOrThrow(c, "cover_list");
        int customInfoIndex = CursorUtil.getColumnIndexOrThrow(c, "custom_info");
        int hotTagsIndex = CursorUtil.getColumnIndexOrThrow(c, "hot_tags");
        int categoryTagsIndex = CursorUtil.getColumnIndexOrThrow(c, "category_tags");
        int pushGroupIndex = CursorUtil.getColumnIndexOrThrow(c, "push_group");
        // id is not one of the News constructor arguments. Its index is used only for the setId
        // call after each object is built.
        int idIndex = CursorUtil.getColumnIndexOrThrow(c, "id");
        // The list is presized from getCount(). An empty cursor skips the loop and returns an
        // empty list with capacity 0.
        List<News> _list = new ArrayList<News>(c.getCount());
        // moveToNext advances from the cursor's current position. The loop therefore reads every
        // row only when the cursor arrives positioned before its first row; a cursor that was
        // already advanced would lose the rows it had passed.
        while (c.moveToNext()) {
            // news_id is read as a long with no isNull check.
            long _item_newsId = c.getLong(newsIdIndex);
            // Text columns go through isNull first, so an SQL NULL becomes a Java null no matter
            // what getString would return for it.
            String _item_title = c.isNull(titleIndex) ? null : c.getString(titleIndex);
            String _item_orgImgUrl = c.isNull(orgImgUrlIndex) ? null : c.getString(orgImgUrlIndex);
            String _item_imgUrl = c.isNull(imgUrlIndex) ? null : c.getString(imgUrlIndex);
            String _item_content = c.isNull(contentIndex) ? null : c.getString(contentIndex);
            String _item_linkUrl = c.isNull(linkUrlIndex) ? null : c.getString(linkUrlIndex);
            String _item_author = c.isNull(authorIndex) ? null : c.getString(authorIndex);
            String _item_type = c.isNull(typeIndex) ? null : c.getString(typeIndex);
            String _item_newsType = c.isNull(newsTypeIndex) ? null : c.getString(newsTypeIndex);
            // Numeric columns are read with no isNull check. A NULL stored here arrives as
            // whatever the cursor returns for a null int or long, never as a Java null.
            int _item_likeCount = c.getInt(likeCountIndex);
            long _item_publishTime = c.getLong(publishTimeIndex);
            String _item_videoId = c.isNull(videoIdIndex) ? null : c.getString(videoIdIndex);
            int _item_mediaId = c.getInt(mediaIdIndex);
            String _item_mediaName = c.isNull(mediaNameIndex) ? null : c.getString(mediaNameIndex);
            String _item_mediaIconUrl = c.isNull(mediaIconUrlIndex) ? null : c.getString(mediaIconUrlIndex);
            // followed, is_read, is_shown and the other flag-like columns are passed on as plain
            // ints, not converted to boolean.
            int _item_followed = c.getInt(followIndex);
            int _item_commentCount = c.getInt(commentCountIndex);
            int _item_isRead = c.getInt(isReadIndex);
            int _item_isShown = c.getInt(isShownIndex);
            String _item_mediaHomeUrl = c.isNull(mediaHomeUrlIndex) ? null : c.getString(mediaHomeUrlIndex);
            int _item_contentTotalLength = c.getInt(contentTotalLengthIndex);
            String _item_fullContent = c.isNull(fullContentIndex) ? null : c.getString(fullContentIndex);
            String _item_voiceId = c.isNull(voiceIdIndex) ? null : c.getString(voiceIdIndex);
            int _item_isPushShow = c.getInt(isPushShowIndex);
            String _item_thumbnailUrl = c.isNull(thumbnailUrlIndex) ? null : c.getString(thumbnailUrlIndex);
            String _item_topicId = c.isNull(topicIdIndex) ? null : c.getString(topicIdIndex);
            int _item_duplicateShow = c.getInt(duplicateShowIndex);
            int _item_hotWordFlag = c.getInt(hotWordFlagIndex);
            int _item_shareCount = c.getInt(shareCountIndex);
            int _item_isLiked = c.getInt(isLikedIndex);
            int _item_readCount = c.getInt(readCountIndex);
            long _item_createTime = c.getLong(createTimeIndex);
            long _item_updateTime = c.getLong(updateTimeIndex);
            String _item_tags = c.isNull(tagsIndex) ? null : c.getString(tagsIndex);
            int _item_categoryId = c.getInt(categoryIdIndex);
            String _item_areaKeywords = c.isNull(areaKeywordsIndex) ? null : c.getString(areaKeywordsIndex);
            String _item_imageSize = c.isNull(imageSizeIndex) ? null : c.getString(imageSizeIndex);
            String _item_hotComment = c.isNull(hotCommentIndex) ? null : c.getString(hotCommentIndex);
            int _item_isWebView = c.getInt(isWebViewIndex);
            String _item_articleTags = c.isNull(articleTagsIndex) ? null : c.getString(articleTagsIndex);
            String _item_coverList = c.isNull(coverListIndex) ? null : c.getString(coverListIndex);
            String _item_customInfo = c.isNull(customInfoIndex) ? null : c.getString(customInfoIndex);
            String _item_hotTags = c.isNull(hotTagsIndex) ? null : c.getString(hotTagsIndex);
            String _item_categoryTags = c.isNull(categoryTagsIndex) ? null : c.getString(categoryTagsIndex);
            int _item_pushGroup = c.getInt(pushGroupIndex);
            // The arguments are positional and must follow the News constructor exactly. Many
            // neighbours share a type, such as the run of Strings from title to newsType, so a
            // swapped pair would still compile and silently put values in the wrong fields.
            News _item = new News(_item_newsId, _item_title, _item_orgImgUrl, _item_imgUrl, _item_content, _item_linkUrl, _item_author, _item_type, _item_newsType, _item_likeCount, _item_publishTime, _item_videoId, _item_mediaId, _item_mediaName, _item_mediaIconUrl, _item_followed, _item_commentCount, _item_isRead, _item_isShown, _item_mediaHomeUrl, _item_contentTotalLength, _item_fullContent, _item_voiceId, _item_isPushShow, _item_thumbnailUrl, _item_topicId, _item_duplicateShow, _item_hotWordFlag, _item_shareCount, _item_isLiked, _item_readCount, _item_createTime, _item_updateTime, _item_tags, _item_categoryId, _item_areaKeywords, _item_imageSize, _item_hotComment, _item_isWebView, _item_articleTags, _item_coverList, _item_customInfo, _item_hotTags, _item_categoryTags, _item_pushGroup);
            // Example: a row with news_id 42 and id 7 gives a News built with newsId 42, whose id
            // is then set to 7.
            _item.setId(c.getLong(idIndex));
            _list.add(_item);
        }
        // Rows keep the order the cursor returned them in, which is the query's order; nothing
        // here sorts or filters them.
        return _list;
    }
}
