/*
 * Turns the rows of one prepared query into News objects. call() opens a cursor on the DAO's
 * database and looks up every expected column index once. It then walks the rows, copies each
 * column into a local and builds a News from them, setting the row id afterwards through setId.
 * Text columns are null-checked, while numeric columns go straight into int or long. Because the
 * cursor and statement are closed and released at the end of call(), each instance should be
 * called at most once.
 */
package app.news.db;

import android.database.Cursor;

import com.telrenia.android.localnews.model.News;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

/**
 * Runs one prepared statement against the DAO's database and turns every resulting row into a
 * News. The statement's release() is invoked at the end of every call, whether or not the mapping
 * succeeds.
 */
public final class NewsListQuery implements Callable {
  /**
   * Only its __db database handle is used, as the target of the query in call().
   */
  public final NewsDaoImpl dao;

  /**
   * The result of this query must contain every column name looked up in call(). This object
   * releases the statement when call() ends.
   */
  public final RoomSQLiteQuery $$statement;

  /**
   * Only stores the two references; nothing runs against the database until call() is invoked.
   */
  public NewsListQuery(final NewsDaoImpl dao, final RoomSQLiteQuery $$param) {
    this.dao = dao;
    this.$$statement = $$param;
  }

  // Maps every row of the query result to a News entry.
  @Override
  public final Object call() throws Exception {
    // The cursor is opened before the try. If query() throws, neither close() nor $$statement.release() is
    // reached.
    final Cursor $$cursor = this.dao.__db.query($$statement);
    // Everything from here on is inside the try, so a missing column or a failing News constructor
    // still closes the cursor and releases the statement.
    try {
      // The indexes are resolved once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException when the result lacks a named column, so a SELECT that leaves out
      // any of these columns fails before any row is read.
      final int newsIdIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "news_id");
      final int titleIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "title");
      final int orgImgUrlIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "org_img_url");
      final int imgUrlIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "img_url");
      final int contentIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "content");
      final int linkUrlIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "link_url");
      final int authorIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "author");
      final int typeIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "type");
      final int newsTypeIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "news_type");
      final int likeCountIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "like_count");
      final int publishTimeIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "publish_time");
      final int videoIdIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "video_id");
      final int mediaIdIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "media_id");
      final int mediaNameIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "media_name");
      final int mediaIconUrlIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "media_icon_url");
      final int followedIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "followed");
      final int commentCountIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "comment_count");
      final int isReadIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "is_read");
      final int isShownIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "is_shown");
      final int mediaHomeUrlIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "media_home_url");
      final int contentTotalLengthIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "content_total_length");
      final int fullContentIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "full_content");
      final int voiceIdIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "voice_id");
      final int pushShownIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "push_shown");
      final int thumbnailUrlIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "thumbnail_url");
      final int topicIdIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "topic_id");
      final int duplicateShowIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "duplicate_show");
      final int hotWordFlagIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "hot_word_flag");
      final int shareCountIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "share_count");
      final int isLikedIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "is_liked");
      final int readCountIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "read_count");
      final int createTimeIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "create_time");
      final int updateTimeIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "update_time");
      final int tagsIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "tags");
      final int categoryIdIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "category_id");
      final int areaKeywordsIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "area_keywords");
      final int imageSizeIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "image_size");
      final int hotCommentIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "hot_comment");
      final int isWebViewIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "is_web_view");
      final int articleTagsIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "article_tags");
      final int coverListIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "cover_list");
      final int customInfoIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "custom_info");
      final int hotTagsIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "hot_tags");
      final int categoryTagsIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "category_tags");
      final int pushGroupIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "push_group");
      final int idIndex = CursorUtil.getColumnIndexOrThrow($$cursor, "id");
      // Sizing the list to getCount() avoids regrowth: a 3-row result gives a list of capacity 3
      // holding three News. An empty result skips the loop and returns an empty list, never null.
      final List<News> _result = new ArrayList<News>($$cursor.getCount());
      // moveToNext() starts before the first row and returns false after the last, so each row is
      // visited once, in the order the query returns them.
      while($$cursor.moveToNext()) {
        final News _item;
        final long _tmpNewsId;
        // news_id is read as a long with no null check, so its value is taken as the cursor
        // reports it.
        _tmpNewsId = $$cursor.getLong(newsIdIndex);
        final String _tmpTitle;
        // Every text column follows this pattern. Checking isNull first turns a SQL NULL into a
        // Java null rather than relying on what getString returns for NULL.
        if ($$cursor.isNull(titleIndex)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = $$cursor.getString(titleIndex);
        }
        final String _tmpOrg_img_url;
        if ($$cursor.isNull(orgImgUrlIndex)) {
          _tmpOrg_img_url = null;
        } else {
          _tmpOrg_img_url = $$cursor.getString(orgImgUrlIndex);
        }
        final String _tmpImg_url;
        if ($$cursor.isNull(imgUrlIndex)) {
          _tmpImg_url = null;
        } else {
          _tmpImg_url = $$cursor.getString(imgUrlIndex);
        }
        final String _tmpContent;
        if ($$cursor.isNull(contentIndex)) {
          _tmpContent = null;
        } else {
          _tmpContent = $$cursor.getString(contentIndex);
        }
        final String _tmpLink_url;
        if ($$cursor.isNull(linkUrlIndex)) {
          _tmpLink_url = null;
        } else {
          _tmpLink_url = $$cursor.getString(linkUrlIndex);
        }
        final String _tmpAuthor;
        if ($$cursor.isNull(authorIndex)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = $$cursor.getString(authorIndex);
        }
        final String _tmpType;
        if ($$cursor.isNull(typeIndex)) {
          _tmpType = null;
        } else {
          _tmpType = $$cursor.getString(typeIndex);
        }
        final String _tmpNews_type;
        if ($$cursor.isNull(newsTypeIndex)) {
          _tmpNews_type = null;
        } else {
          _tmpNews_type = $$cursor.getString(newsTypeIndex);
        }
        final int _tmpLike_count;
        // Counters such as like_count are primitive ints read without an isNull check, so News
        // never receives null for these fields.
        _tmpLike_count = $$cursor.getInt(likeCountIndex);
        final long _tmpPublish_time;
        // publish_time, create_time and update_time are read with getLong, so values wider than 32
        // bits are kept whole.
        _tmpPublish_time = $$cursor.getLong(publishTimeIndex);
        final String _tmpVideo_id;
        if ($$cursor.isNull(videoIdIndex)) {
          _tmpVideo_id = null;
        } else {
          _tmpVideo_id = $$cursor.getString(videoIdIndex);
        }
        final int _tmpMedia_id;
        // media_id is read with getInt, unlike news_id, which is read with getLong.
        _tmpMedia_id = $$cursor.getInt(mediaIdIndex);
        final String _tmpMedia_name;
        if ($$cursor.isNull(mediaNameIndex)) {
          _tmpMedia_name = null;
        } else {
          _tmpMedia_name = $$cursor.getString(mediaNameIndex);
        }
        final String _tmpMedia_icon_url;
        if ($$cursor.isNull(mediaIconUrlIndex)) {
          _tmpMedia_icon_url = null;
        } else {
          _tmpMedia_icon_url = $$cursor.getString(mediaIconUrlIndex);
        }
        final int _tmpFollowed;
        // followed, is_read and is_shown stay ints and are not mapped to boolean, so any integer
        // stored there passes through unchanged.
        _tmpFollowed = $$cursor.getInt(followedIndex);
        final int _tmpComment_count;
        _tmpComment_count = $$cursor.getInt(commentCountIndex);
        final int _tmpIs_read;
        _tmpIs_read = $$cursor.getInt(isReadIndex);
        final int _tmpIs_shown;
        _tmpIs_shown = $$cursor.getInt(isShownIndex);
        final String _tmpMedia_home_url;
        if ($$cursor.isNull(mediaHomeUrlIndex)) {
          _tmpMedia_home_url = null;
        } else {
          _tmpMedia_home_url = $$cursor.getString(mediaHomeUrlIndex);
        }
        final int _tmpContent_total_length;
        _tmpContent_total_length = $$cursor.getInt(contentTotalLengthIndex);
        final String _tmpFull_content;
        if ($$cursor.isNull(fullContentIndex)) {
          _tmpFull_content = null;
        } else {
          _tmpFull_content = $$cursor.getString(fullContentIndex);
        }
        final String _tmpVoice_id;
        if ($$cursor.isNull(voiceIdIndex)) {
          _tmpVoice_id = null;
        } else {
          _tmpVoice_id = $$cursor.getString(voiceIdIndex);
        }
        final int _tmpPush_shown;
        _tmpPush_shown = $$cursor.getInt(pushShownIndex);
        final String _tmpThumbnail_url;
        if ($$cursor.isNull(thumbnailUrlIndex)) {
          _tmpThumbnail_url = null;
        } else {
          _tmpThumbnail_url = $$cursor.getString(thumbnailUrlIndex);
        }
        final String _tmpTopic_id;
        if ($$cursor.isNull(topicIdIndex)) {
          _tmpTopic_id = null;
        } else {
          _tmpTopic_id = $$cursor.getString(topicIdIndex);
        }
        final int _tmpDuplicate_show;
        _tmpDuplicate_show = $$cursor.getInt(duplicateShowIndex);
        final int _tmpHot_word_flag;
        _tmpHot_word_flag = $$cursor.getInt(hotWordFlagIndex);
        final int _tmpShare_count;
        // Rows upgraded from schema 11 got share_count, is_liked and read_count filled with 0 by
        // the 11-to-12 migration.
        _tmpShare_count = $$cursor.getInt(shareCountIndex);
        final int _tmpIs_liked;
        _tmpIs_liked = $$cursor.getInt(isLikedIndex);
        final int _tmpRead_count;
        _tmpRead_count = $$cursor.getInt(readCountIndex);
        final long _tmpCreate_time;
        _tmpCreate_time = $$cursor.getLong(createTimeIndex);
        final long _tmpUpdate_time;
        _tmpUpdate_time = $$cursor.getLong(updateTimeIndex);
        final String _tmpTags;
        if ($$cursor.isNull(tagsIndex)) {
          _tmpTags = null;
        } else {
          _tmpTags = $$cursor.getString(tagsIndex);
        }
        final int _tmpCategory_id;
        _tmpCategory_id = $$cursor.getInt(categoryIdIndex);
        final String _tmpArea_keywords;
        // area_keywords, image_size and hot_comment were added as NOT NULL with default '', so
        // upgraded rows give an empty string here. The null branch still applies if the query
        // yields NULL for them.
        if ($$cursor.isNull(areaKeywordsIndex)) {
          _tmpArea_keywords = null;
        } else {
          _tmpArea_keywords = $$cursor.getString(areaKeywordsIndex);
        }
        final String _tmpImage_size;
        if ($$cursor.isNull(imageSizeIndex)) {
          _tmpImage_size = null;
        } else {
          _tmpImage_size = $$cursor.getString(imageSizeIndex);
        }
        final String _tmpHot_comment;
        if ($$cursor.isNull(hotCommentIndex)) {
          _tmpHot_comment = null;
        } else {
          _tmpHot_comment = $$cursor.getString(hotCommentIndex);
        }
        final int _tmpIs_web_view;
        _tmpIs_web_view = $$cursor.getInt(isWebViewIndex);
        final String _tmpArticle_tags;
        if ($$cursor.isNull(articleTagsIndex)) {
          _tmpArticle_tags = null;
        } else {
          _tmpArticle_tags = $$cursor.getString(articleTagsIndex);
        }
        final String _tmpCover_list;
        if ($$cursor.isNull(coverListIndex)) {
          _tmpCover_list = null;
        } else {
          _tmpCover_list = $$cursor.getString(coverListIndex);
        }
        final String _tmpCustom_info;
        if ($$cursor.isNull(customInfoIndex)) {
          _tmpCustom_info = null;
        } else {
          _tmpCustom_info = $$cursor.getString(customInfoIndex);
        }
        final String _tmpHot_tags;
        if ($$cursor.isNull(hotTagsIndex)) {
          _tmpHot_tags = null;
        } else {
          _tmpHot_tags = $$cursor.getString(hotTagsIndex);
        }
        final String _tmpCategory_tags;
        if ($$cursor.isNull(categoryTagsIndex)) {
          _tmpCategory_tags = null;
        } else {
          _tmpCategory_tags = $$cursor.getString(categoryTagsIndex);
        }
        final int _tmpPush_group;
        _tmpPush_group = $$cursor.getInt(pushGroupIndex);
        // Arguments are positional and must follow the News constructor's parameter order exactly.
        // Swapping two locals of the same type, such as two Strings or two ints, still compiles
        // but stores the values in the wrong fields.
        _item = new News(_tmpNewsId,_tmpTitle,_tmpOrg_img_url,_tmpImg_url,_tmpContent,_tmpLink_url,_tmpAuthor,_tmpType,_tmpNews_type,_tmpLike_count,_tmpPublish_time,_tmpVideo_id,_tmpMedia_id,_tmpMedia_name,_tmpMedia_icon_url,_tmpFollowed,_tmpComment_count,_tmpIs_read,_tmpIs_shown,_tmpMedia_home_url,_tmpContent_total_length,_tmpFull_content,_tmpVoice_id,_tmpPush_shown,_tmpThumbnail_url,_tmpTopic_id,_tmpDuplicate_show,_tmpHot_word_flag,_tmpShare_count,_tmpIs_liked,_tmpRead_count,_tmpCreate_time,_tmpUpdate_time,_tmpTags,_tmpCategory_id,_tmpArea_keywords,_tmpImage_size,_tmpHot_comment,_tmpIs_web_view,_tmpArticle_tags,_tmpCover_list,_tmpCustom_info,_tmpHot_tags,_tmpCategory_tags,_tmpPush_group);
        // id is not a constructor argument, so it is read after construction and applied with
        // setId. Without this, each News would keep whatever id its constructor leaves.
        final long _tmpId;
        _tmpId = $$cursor.getLong(idIndex);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      // This is the List<News>. Because the class implements the raw Callable, call() is declared
      // to return Object and callers must cast.
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, so nothing still reads
      // the statement's result once it can be reused.
      $$cursor.close();
      // release() runs even when call() throws. After it, $$statement must not be bound or run
      // again through this object.
      $$statement.release();
    }
  }
}
