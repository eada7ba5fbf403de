/*
 * Routes each request by path in handle: init and third-party login find a user by device or
 * account (or create one) and issue a fresh token, while every other path needs a token mapped to
 * a user, updates its last time and builds its reply from BackendData and the in-memory comments,
 * replies, likes and per-user state. Feeds are filtered lists paged by page number, by an "o" plus
 * offset token or by publish time, each item rendered by newsJson for the asking user. Bad input
 * gives code -1 and an unknown path -404. handle and the test hooks are synchronized on the
 * instance.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The stand-in for the app's own backend (the Retrofit service app.news.api.NewsApi): answers
 * every endpoint from the data files (BackendData) and from the state that requests build up,
 * kept in memory per user: guest users and tokens, follows, favourites, likes, comments, replies,
 * notices, notice settings, city, preferences. Replies use the envelope {code, message, data}:
 * code 0 is success, -8 means the token is unknown and must be renewed through /api/enter/init.
 */
final class Backend {
    static final int CODE_OK = 0;
    static final int CODE_TOKEN_INVALID = -8;
    private static final int DEFAULT_PAGE_SIZE = 10;

    private final BackendData data = new BackendData();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<Long, User> usersById = new LinkedHashMap<>();
    private final Map<String, User> usersByDevice = new HashMap<>();
    private final Map<String, User> usersByAccount = new HashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<Reply> replies = new ArrayList<>();
    private final Map<Long, Integer> newsLikes = new HashMap<>();
    private long nextUserId = 10001;
    private long nextCommentId = 1;
    private long nextReplyId = 1;
    private long nextNoticeId = 1;
    private String baseUrl = "";

    static final class User {
        final long id;
        int accountType;
        String accountId = "";
        String city = "";
        String cityShow = "";
        String lat = "0";
        String lon = "0";
        String country = "";
        final List<Integer> preferences = new ArrayList<>();
        final Map<Integer, Long> follows = new LinkedHashMap<>();
        final LinkedHashSet<Long> favourites = new LinkedHashSet<>();
        final Set<Long> likedNews = new LinkedHashSet<>();
        final Set<Long> likedComments = new LinkedHashSet<>();
        final Set<Long> likedReplies = new LinkedHashSet<>();
        /** When this user liked a comment ("c" + id) or a reply ("r" + id), in s. */
        final Map<String, Long> likeTimes = new HashMap<>();
        final List<JsonObject> notices = new ArrayList<>();
        final Set<String> mutedReminds = new LinkedHashSet<>();
        int replyNotice = 1;
        int referNotice = 1;
        int likeNotice = 1;
        long readNoticeSequence;
        String fcmToken = "";
        final List<JsonElement> reports = new ArrayList<>();
        final long joinTime = System.currentTimeMillis() / 1000;
        long lastTime = joinTime;
        boolean isNew = true;
        boolean vip;

        User(long id, int accountType) {
            this.id = id;
            this.accountType = accountType;
        }
    }

    static final class Comment {
        long id;
        long newsId;
        long userId;
        String content;
        int showLocation;
        String city;
        long createTime;
        int likeCount;
    }

    static final class Reply {
        long id;
        long newsId;
        long commentId;
        long referId;
        long userId;
        String content;
        int showLocation;
        String city;
        long createTime;
        int likeCount;
    }

    void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    // ---- test hooks (Java only, no HTTP endpoint) ----

    synchronized void setVip(long userId, boolean vip) {
        User user = usersById.get(userId);
        if (user == null) {
            throw new IllegalArgumentException("no user " + userId);
        }
        user.vip = vip;
    }

    synchronized void setNewestVersion(String version) {
        data.version.getAsJsonObject("info").addProperty("client_version", version);
    }

    synchronized Long userIdForToken(String token) {
        User user = usersByToken.get(token);
        return user == null ? null : user.id;
    }

    synchronized void revokeToken(String token) {
        usersByToken.remove(token);
    }

    // ---- dispatch ----

    synchronized JsonObject handle(String path, JsonObject body, String token, JsonObject base) {
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        if (path.equals("api/enter/init")) {
            return ok(enterInit(body, base));
        }
        if (path.equals("api/user/thirdLogin")) {
            return ok(thirdLogin(body));
        }
        User user = token == null ? null : usersByToken.get(token);
        if (user == null) {
            return envelope(CODE_TOKEN_INVALID, "token invalid", JsonNull.INSTANCE);
        }
        user.lastTime = System.currentTimeMillis() / 1000;
        switch (path) {
            case "api/user/info": {
                JsonObject info = authModel(user, token);
                return ok(info);
            }
            case "api/user/active":
                return ok(JsonNull.INSTANCE);
            case "api/user/fcmToken":
                user.fcmToken = str(body, "token");
                // The client counts the upload as done only when data is present.
                return ok(new JsonObject());
            case "api/user/updateCity": {
                user.country = str(body, "country");
                user.city = str(body, "city");
                user.cityShow = str(body, "city_show");
                if (body.has("lat")) user.lat = str(body, "lat");
                if (body.has("lon")) user.lon = str(body, "lon");
                JsonObject rsp = new JsonObject();
                rsp.add("user", userJson(user));
                return ok(rsp);
            }
            case "api/user/updatePreference": {
                user.preferences.clear();
                if (body.has("preference_list") && body.get("preference_list").isJsonArray()) {
                    for (JsonElement e : body.getAsJsonArray("preference_list")) {
                        user.preferences.add(e.getAsInt());
                    }
                }
                JsonObject rsp = new JsonObject();
                rsp.add("user", userJson(user));
                return ok(rsp);
            }
            case "api/user/newsPreferences":
            case "api/news/reportCount":
            case "api/news/feedback":
            case "api/sys/recommendNewsMedia":
                user.reports.add(body);
                return ok(JsonNull.INSTANCE);
            case "api/news/reportUntruth":
                user.reports.add(body);
                return ok(JsonNull.INSTANCE);
            case "api/city/search":
                return ok(citySearch(body));
            case "api/city/location":
                return ok(cityLocation(body));
            case "api/news/newestNews":
                return ok(byMaxCreateTime(body, user, n -> !"1".equals(str(body, "hot_flag")) || flag(n, "hot_flag")));
            case "api/news/v2/newestNews":
                return ok(byToken(body, user, n -> true, data.news));
            case "api/news/v2/forUser":
                return ok(byToken(body, user, n -> true, forYouOrder(user)));
            case "api/news/v2/localNews": {
                String city = cityOf(str(body, "city").isEmpty() ? user.city : str(body, "city"));
                return ok(byToken(body, user, n -> city.isEmpty() || city.equalsIgnoreCase(n.get("city").getAsString()), data.news));
            }
            case "api/news/recommendNews":
                return ok(recommend(body, user));
            case "api/news/followNews":
                return ok(byPage(body, user, n -> user.follows.containsKey(n.get("media_id").getAsInt()), data.news));
            case "api/news/getHotWordNews":
                return ok(byPage(body, user, n -> flag(n, "hot_word_flag"), data.news));
            case "api/news/getHotNews":
            case "api/news/v2/getHotNews": {
                JsonObject page = byToken(body, user, n -> flag(n, "hot_flag"), data.news);
                JsonObject rsp = new JsonObject();
                rsp.add("list", page.get("list"));
                rsp.add("token", page.get("token"));
                return ok(rsp);
            }
            case "api/news/getSpecialNews":
                return ok(topic(body, user));
            case "api/news/preferenceNews": {
                int categoryId = num(body, "category_id", 0);
                return ok(byPage(body, user, n -> categoryId == 0 || n.get("category_id").getAsInt() == categoryId, data.news));
            }
            case "api/news/download": {
                JsonObject req = new JsonObject();
                req.addProperty("page_no", 1);
                req.addProperty("page_size", num(body, "page_size", 20));
                return ok(byPage(req, user, n -> true, data.news));
            }
            case "api/news/newsInfo":
            case "api/news/v2/deepLinkNews": {
                long newsId = path.endsWith("deepLinkNews") ? deepLinkNewsId(str(body, "deep_link")) : lnum(body, "news_id", 0);
                JsonObject item = data.newsById.get(newsId);
                JsonObject rsp = new JsonObject();
                rsp.add("news_info", item == null ? JsonNull.INSTANCE : newsJson(item, user, true));
                return ok(rsp);
            }
            case "api/news/v2/searchNewsInfo": {
                String word = str(body, "key_word").toLowerCase(Locale.ROOT).trim();
                return ok(byToken(body, user, n -> !word.isEmpty()
                        && (n.get("title").getAsString().toLowerCase(Locale.ROOT).contains(word)
                        || n.get("content").getAsString().toLowerCase(Locale.ROOT).contains(word)), data.news));
            }
            case "api/news/v2/forPush": {
                int type = num(body, "type", 2);
                return ok(byToken(body, user, n -> type != 1 || flag(n, "hot_flag"), data.news));
            }
            case "api/news/mediaCategory": {
                JsonObject rsp = new JsonObject();
                rsp.add("top_list", data.topCategories.deepCopy());
                rsp.add("list", data.categories.deepCopy());
                return ok(rsp);
            }
            case "api/news/newsMediaPage":
                return ok(mediaPage(body, user));
            case "api/news/mediaListBySequence":
                return ok(mediaBySequence(body, user));
            case "api/sys/checkVersion": {
                // update is 1 only when the stored newest version is above the asking app's.
                JsonObject rsp = data.version.deepCopy();
                String newest = str(rsp.getAsJsonObject("info"), "client_version");
                rsp.addProperty("update", compareVersions(newest, str(base, "version_name")) > 0 ? 1 : 0);
                return ok(rsp);
            }
            case "api/user/collection":
            case "api/user/unCollection": {
                long newsId = lnum(body, "news_id", 0);
                if (path.endsWith("unCollection")) {
                    user.favourites.remove(newsId);
                } else if (data.newsById.containsKey(newsId)) {
                    user.favourites.add(newsId);
                }
                JsonObject rsp = new JsonObject();
                rsp.addProperty("collection_count", user.favourites.size());
                return ok(rsp);
            }
            case "api/user/checkCollection": {
                JsonObject rsp = new JsonObject();
                rsp.addProperty("is_collection", user.favourites.contains(lnum(body, "news_id", 0)) ? 1 : 0);
                return ok(rsp);
            }
            case "api/user/collectionList": {
                List<JsonObject> favourites = new ArrayList<>();
                List<Long> ids = new ArrayList<>(user.favourites);
                for (int i = ids.size() - 1; i >= 0; i--) {
                    favourites.add(data.newsById.get(ids.get(i)));
                }
                return ok(byPage(body, user, n -> true, favourites));
            }
            case "api/user/followList":
                return ok(followList(body, user));
            case "api/user/follow":
            case "api/user/unFollow": {
                int mediaId = num(body, "media_id", 0);
                if (path.endsWith("unFollow")) {
                    user.follows.remove(mediaId);
                } else if (data.mediaById.containsKey(mediaId)) {
                    user.follows.put(mediaId, System.currentTimeMillis() / 1000);
                }
                JsonObject rsp = new JsonObject();
                rsp.addProperty("follow_count", user.follows.size());
                return ok(rsp);
            }
            case "api/weather/current": {
                JsonObject rsp = new JsonObject();
                JsonObject w = weatherFor(body);
                rsp.add("current", weatherInfo(w, System.currentTimeMillis() / 1000, 0));
                rsp.addProperty("timezone", w.get("timezone").getAsInt());
                return ok(rsp);
            }
            case "api/weather/detail":
                return ok(weatherDetail(body));
            case "api/interact/newsLike": {
                long newsId = lnum(body, "news_id", 0);
                boolean cancel = num(body, "cancel", 0) == 1;
                if (data.newsById.containsKey(newsId)) {
                    boolean changed = cancel ? user.likedNews.remove(newsId) : user.likedNews.add(newsId);
                    if (changed) newsLikes.merge(newsId, cancel ? -1 : 1, Integer::sum);
                }
                return ok(JsonNull.INSTANCE);
            }
            case "api/interact/comment":
                return addComment(body, user);
            case "api/interact/reply":
                return addReply(body, user);
            case "api/interact/commentList":
                return ok(commentList(body, user));
            case "api/interact/replyList":
                return replyList(body, user);
            case "api/interact/commentLike":
                return likeComment(body, user);
            case "api/interact/replyLike":
                return likeReply(body, user);
            case "api/interact/deleteComment":
                return deleteComment(body, user);
            case "api/interact/report":
                user.reports.add(body);
                return ok(new JsonObject());
            case "api/interact/queryRemind":
                return ok(queryRemind(body, user));
            case "api/interact/checkRemind":
                return ok(checkRemind(body, user));
            case "api/interact/deleteRemind": {
                if (num(body, "delete_all", 0) == 1) {
                    user.notices.clear();
                } else {
                    long id = lnum(body, "remind_id", 0);
                    user.notices.removeIf(n -> n.get("id").getAsLong() == id);
                }
                return ok(new JsonObject());
            }
            case "api/interact/setCommentRemind": {
                String key = lnum(body, "comment_id", 0) + "/" + lnum(body, "reply_id", 0);
                if (num(body, "notice_flag", 1) == 1) user.mutedReminds.remove(key);
                else user.mutedReminds.add(key);
                return ok(new JsonObject());
            }
            case "api/interact/noticeConf":
                user.replyNotice = num(body, "reply_notice", user.replyNotice);
                user.referNotice = num(body, "refer_notice", user.referNotice);
                user.likeNotice = num(body, "like_notice", user.likeNotice);
                return ok(JsonNull.INSTANCE);
            case "api/interact/userCommentList":
                return ok(userContent(body, user, false));
            case "api/interact/userLikeList":
                return ok(userContent(body, user, true));
            case "api/pay/queryPayGoods":
                return ok(data.goods.deepCopy());
            case "api/pay/getUserPower": {
                JsonObject rsp = new JsonObject();
                rsp.add("user_power", userPower(user));
                return ok(rsp);
            }
            default:
                return envelope(-404, "no such endpoint: /" + path, JsonNull.INSTANCE);
        }
    }

    JsonObject embedScripts() {
        return data.embedScripts.deepCopy();
    }

    // ---- users ----

    private JsonObject enterInit(JsonObject body, JsonObject base) {
        String deviceId = base == null ? "" : str(base, "device_id");
        User user = deviceId.isEmpty() ? null : usersByDevice.get(deviceId);
        if (user == null) {
            user = newUser(3);
            if (!deviceId.isEmpty()) usersByDevice.put(deviceId, user);
        } else {
            user.isNew = false;
        }
        return authModel(user, newToken(user));
    }

    private JsonObject thirdLogin(JsonObject body) {
        int type = num(body, "type", 3);
        String account = str(body, "account_id");
        User user = account.isEmpty() ? null : usersByAccount.get(type + ":" + account);
        if (user == null) {
            user = newUser(type);
            user.accountId = account;
            if (!account.isEmpty()) usersByAccount.put(type + ":" + account, user);
        } else {
            user.isNew = false;
        }
        return authModel(user, newToken(user));
    }

    private User newUser(int accountType) {
        User user = new User(nextUserId++, accountType);
        usersById.put(user.id, user);
        return user;
    }

    private String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(token, user);
        return token;
    }

    private JsonObject authModel(User user, String token) {
        JsonObject model = new JsonObject();
        model.add("user", userJson(user));
        model.addProperty("token", token);
        model.add("user_power", userPower(user));
        JsonArray follows = new JsonArray();
        for (Integer mediaId : user.follows.keySet()) {
            JsonObject m = new JsonObject();
            m.addProperty("media_id", mediaId);
            m.addProperty("name", data.mediaById.get(mediaId).get("name").getAsString());
            follows.add(m);
        }
        model.add("follow_list", follows);
        return model;
    }

    private JsonObject userJson(User user) {
        JsonObject u = new JsonObject();
        u.addProperty("id", user.id);
        u.addProperty("account_type", user.accountType);
        u.addProperty("city", user.city);
        u.addProperty("city_show", user.cityShow);
        u.addProperty("lat", user.lat);
        u.addProperty("lon", user.lon);
        JsonArray prefs = new JsonArray();
        user.preferences.forEach(prefs::add);
        u.add("preference_list", prefs);
        u.addProperty("follow_count", user.follows.size());
        u.addProperty("join_time", user.joinTime);
        u.addProperty("last_time", user.lastTime);
        u.addProperty("is_new_user", user.isNew ? 1 : 0);
        u.addProperty("collection_count", user.favourites.size());
        u.addProperty("join_country", user.country);
        u.addProperty("last_country", user.country);
        u.addProperty("update_token", 0);
        return u;
    }

    private JsonObject userPower(User user) {
        JsonObject p = new JsonObject();
        long now = System.currentTimeMillis() / 1000;
        long left = user.vip ? 30L * 24 * 3600 : 0;
        p.addProperty("subscription_status", user.vip ? 1 : 0);
        p.addProperty("is_vip", user.vip ? 1 : 0);
        p.addProperty("vip_expire_time", user.vip ? now + left : 0);
        p.addProperty("vip_left_second", left);
        p.addProperty("tried", 0);
        p.addProperty("life_time_flag", 0);
        return p;
    }

    // ---- news feeds ----

    private List<JsonObject> forYouOrder(User user) {
        List<JsonObject> preferred = new ArrayList<>();
        List<JsonObject> rest = new ArrayList<>();
        for (JsonObject n : data.news) {
            (user.preferences.contains(n.get("category_id").getAsInt()) ? preferred : rest).add(n);
        }
        preferred.addAll(rest);
        return preferred;
    }

    /** page_no (from 1) and page_size; next_page_no equal to page_no means there is no more. */
    private JsonObject byPage(JsonObject body, User user, Predicate<JsonObject> filter, List<JsonObject> source) {
        int pageNo = Math.max(1, num(body, "page_no", 1));
        int pageSize = pageSize(body);
        List<JsonObject> all = filtered(source, filter);
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        JsonObject page = emptyPage();
        page.add("list", newsList(all.subList(from, to), user));
        page.addProperty("next_page_no", to < all.size() ? pageNo + 1 : pageNo);
        page.addProperty("count", all.size());
        return page;
    }

    /** The token is the one the previous page returned ("" for the first page); "" again at the end. */
    private JsonObject byToken(JsonObject body, User user, Predicate<JsonObject> filter, List<JsonObject> source) {
        int from = 0;
        String token = str(body, "token");
        // For You and Local send refresh_mode 0 to start again from the top, 1 or 2 to page on.
        if ((!body.has("refresh_mode") || num(body, "refresh_mode", 0) != 0) && token.startsWith("o")) {
            try {
                from = Integer.parseInt(token.substring(1));
            } catch (NumberFormatException ignored) {
                from = 0;
            }
        }
        int pageSize = pageSize(body);
        List<JsonObject> all = filtered(source, filter);
        from = Math.min(from, all.size());
        int to = Math.min(all.size(), from + pageSize);
        JsonObject page = emptyPage();
        page.add("list", newsList(all.subList(from, to), user));
        page.addProperty("token", to < all.size() ? "o" + to : "");
        page.addProperty("count", all.size());
        return page;
    }

    /** Items older than max_create_time (0 for the first page); returns the oldest time of the page. */
    private JsonObject byMaxCreateTime(JsonObject body, User user, Predicate<JsonObject> filter) {
        long max = lnum(body, "max_create_time", 0);
        int pageNo = Math.max(1, num(body, "page_no", 1));
        List<JsonObject> all = filtered(data.news, n -> filter.test(n) && (max <= 0 || n.get("publish_time").getAsLong() < max));
        List<JsonObject> items = all.subList(0, Math.min(all.size(), pageSize(body)));
        JsonObject page = emptyPage();
        page.add("list", newsList(items, user));
        page.addProperty("next_page_no", items.size() < all.size() ? pageNo + 1 : pageNo);
        page.addProperty("max_create_time", items.isEmpty() ? max : items.get(items.size() - 1).get("publish_time").getAsLong());
        // The app pages the newest news on token, read as the next max_create_time; "" at the end.
        page.addProperty("token", items.size() < all.size() ? page.get("max_create_time").getAsString() : "");
        page.addProperty("count", all.size());
        return page;
    }

    private JsonObject recommend(JsonObject body, User user) {
        int categoryId = num(body, "category_id", 0);
        int mediaId = num(body, "media_id", 0);
        String word = str(body, "key_word").toLowerCase(Locale.ROOT);
        String city = cityOf(str(body, "city"));
        return byPage(body, user, n -> (categoryId == 0 || n.get("category_id").getAsInt() == categoryId)
                && (mediaId == 0 || n.get("media_id").getAsInt() == mediaId)
                && (word.isEmpty() || n.get("title").getAsString().toLowerCase(Locale.ROOT).contains(word))
                && (city.isEmpty() || city.equalsIgnoreCase(n.get("city").getAsString())), data.news);
    }

    private JsonObject topic(JsonObject body, User user) {
        JsonObject topic = data.topics.get(0);
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement id : topic.getAsJsonArray("news_ids")) {
            items.add(data.newsById.get(id.getAsLong()));
        }
        items.sort((a, b) -> Long.compare(b.get("publish_time").getAsLong(), a.get("publish_time").getAsLong()));
        long max = lnum(body, "max_create_time", 0);
        int pageNo = Math.max(1, num(body, "page_no", 1));
        List<JsonObject> all = filtered(items, n -> max <= 0 || n.get("publish_time").getAsLong() < max);
        List<JsonObject> page = all.subList(0, Math.min(all.size(), pageSize(body)));
        JsonObject rsp = emptyPage();
        rsp.add("list", newsList(page, user));
        rsp.addProperty("next_page_no", page.size() < all.size() ? pageNo + 1 : pageNo);
        rsp.addProperty("max_create_time", page.isEmpty() ? max : page.get(page.size() - 1).get("publish_time").getAsLong());
        rsp.addProperty("name", topic.get("name").getAsString());
        rsp.addProperty("count", items.size());
        rsp.addProperty("special_id", topic.get("special_id").getAsString());
        return rsp;
    }

    private long deepLinkNewsId(String deepLink) {
        // A deep link names a news item by its id, e.g. "news/1003" or "1003".
        String digits = deepLink.replaceAll(".*?(\\d+)\\D*$", "$1");
        try {
            return Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<JsonObject> filtered(List<JsonObject> source, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : source) {
            if (n != null && filter.test(n)) out.add(n);
        }
        return out;
    }

    private static JsonObject emptyPage() {
        JsonObject page = new JsonObject();
        page.addProperty("token", "");
        page.add("list", new JsonArray());
        page.addProperty("next_page_no", 0);
        page.addProperty("max_create_time", 0);
        page.addProperty("name", "");
        page.addProperty("count", 0);
        page.addProperty("special_id", "");
        return page;
    }

    private JsonArray newsList(List<JsonObject> items, User user) {
        JsonArray list = new JsonArray();
        for (JsonObject n : items) list.add(newsJson(n, user, false));
        return list;
    }

    private String image(String path) {
        return baseUrl + path;
    }

    private JsonObject newsJson(JsonObject n, User user, boolean full) {
        long id = n.get("news_id").getAsLong();
        int mediaId = n.get("media_id").getAsInt();
        JsonObject media = data.mediaById.get(mediaId);
        JsonObject o = new JsonObject();
        o.addProperty("news_id", id);
        o.addProperty("title", n.get("title").getAsString());
        o.addProperty("org_img_url", image(n.get("img").getAsString()));
        o.addProperty("img_url", image(n.get("img").getAsString()));
        o.addProperty("content", full ? n.get("content").getAsString().replace("<image src=\"img/", "<image src=\"" + baseUrl + "img/") : n.get("summary").getAsString());
        o.addProperty("link_url", baseUrl + "news/" + id + ".html");
        o.addProperty("author", n.get("author").getAsString());
        o.addProperty("type", "news");
        o.addProperty("newsType", "");
        o.addProperty("like_count", n.get("like_count").getAsInt() + newsLikes.getOrDefault(id, 0));
        o.addProperty("publish_time", n.get("publish_time").getAsLong());
        o.addProperty("video_url", n.has("video_url") ? baseUrl + n.get("video_url").getAsString() : "");
        o.addProperty("media_id", mediaId);
        o.addProperty("media_name", media.get("name").getAsString());
        o.addProperty("media_icon", image(media.get("icon_url").getAsString()));
        o.addProperty("media_follow", user.follows.containsKey(mediaId) ? 1 : 0);
        o.addProperty("comment_count", commentCount(id));
        o.addProperty("media_home_url", media.get("home_url").getAsString());
        o.addProperty("content_total_length", n.get("content").getAsString().length());
        o.addProperty("voice_url", n.has("voice_url") ? baseUrl + n.get("voice_url").getAsString() : "");
        o.addProperty("thumbnail_url", image(n.get("img").getAsString()));
        o.addProperty("hot_word_flag", n.get("hot_word_flag").getAsInt());
        o.addProperty("share_count", n.get("share_count").getAsInt());
        o.addProperty("read_count", n.get("read_count").getAsInt());
        o.addProperty("tags", n.get("tags").getAsString());
        o.addProperty("category_id", n.get("category_id").getAsInt());
        o.addProperty("area_keywords", n.get("area_keywords").getAsString());
        o.addProperty("src_image_wh", "160x96");
        o.addProperty("is_web_view", 0);
        o.addProperty("hot_tags", n.get("hot_flag").getAsInt() == 1 ? "Hot" : "");
        o.addProperty("category_tags", n.get("tags").getAsString());
        // The push group: custom when the news holds a custom push, local in the user's city,
        // most discussed for the other news with the most comments, headline for hot news.
        String city = cityOf(user.city);
        o.addProperty("push_group", n.has("custom_info") ? 3 : isLocal(n, city) ? 2
                : id == mostDiscussed(city) ? 4 : flag(n, "hot_flag") ? 1 : 0);
        o.addProperty("hot_flag", n.get("hot_flag").getAsInt());
        Comment hot = null;
        for (Comment c : comments) {
            if (c.newsId == id && (hot == null || c.likeCount > hot.likeCount)) hot = c;
        }
        o.add("hot_comment", hot == null ? JsonNull.INSTANCE : commentJson(hot, user, false));
        JsonArray covers = new JsonArray();
        covers.add(image(n.get("img").getAsString()));
        o.add("cover_list", covers);
        JsonObject custom = new JsonObject();
        JsonObject given = n.has("custom_info") ? n.getAsJsonObject("custom_info") : null;
        custom.addProperty("title", given == null ? "" : given.get("title").getAsString());
        custom.addProperty("img_url", given == null ? "" : image(given.get("img_url").getAsString()));
        custom.addProperty("content", given == null ? "" : given.get("content").getAsString());
        o.add("custom_info", custom);
        // Kept by the client in its database; sent empty so that no non-null field stays null.
        o.addProperty("hotCommentJson", "");
        o.addProperty("articleTag", "");
        o.addProperty("coverListJson", "");
        o.addProperty("customInfoJson", "");
        o.addProperty("topicId", "");
        return o;
    }

    private static boolean isLocal(JsonObject n, String city) {
        return !city.isEmpty() && city.equalsIgnoreCase(n.get("city").getAsString());
    }

    /** The news, neither custom nor local, with the most comments and replies (none while none has any); the first of equals. */
    private long mostDiscussed(String city) {
        long best = 0;
        int most = 0;
        for (JsonObject n : data.news) {
            if (n.has("custom_info") || isLocal(n, city)) continue;
            long id = n.get("news_id").getAsLong();
            int count = commentCount(id);
            if (count > most) {
                most = count;
                best = id;
            }
        }
        return best;
    }

    /** One count for the feed and the comment list: the comments and replies made here, as commentList lists them. */
    private int commentCount(long newsId) {
        int count = 0;
        for (Comment c : comments) if (c.newsId == newsId) count++;
        for (Reply r : replies) if (r.newsId == newsId) count++;
        return count;
    }

    // ---- media ----

    private JsonObject mediaJson(JsonObject m, User user) {
        JsonObject o = m.deepCopy();
        int mediaId = m.get("media_id").getAsInt();
        o.addProperty("icon_url", image(m.get("icon_url").getAsString()));
        o.addProperty("follow", user.follows.containsKey(mediaId) ? 1 : 0);
        Long followTime = user.follows.get(mediaId);
        o.addProperty("follow_time", followTime == null ? "" : String.valueOf(followTime));
        return o;
    }

    private JsonObject mediaPage(JsonObject body, User user) {
        int mediaId = num(body, "media_id", 0);
        JsonObject media = data.mediaById.get(mediaId);
        JsonObject page = byPage(body, user, n -> n.get("media_id").getAsInt() == mediaId, data.news);
        JsonObject rsp = new JsonObject();
        rsp.add("media_info", media == null ? JsonNull.INSTANCE : mediaJson(media, user));
        rsp.add("list", page.get("list"));
        rsp.add("next_page_no", page.get("next_page_no"));
        return rsp;
    }

    private JsonObject mediaBySequence(JsonObject body, User user) {
        int sequence = num(body, "sequence", 0);
        int pageSize = pageSize(body);
        JsonArray list = new JsonArray();
        int more = 0;
        for (JsonObject m : data.media) {
            if (m.get("sequence").getAsInt() <= sequence) continue;
            if (list.size() == pageSize) {
                more = 1;
                break;
            }
            list.add(mediaJson(m, user));
        }
        JsonObject rsp = new JsonObject();
        rsp.addProperty("continue_flag", more);
        rsp.add("list", list);
        return rsp;
    }

    private JsonObject followList(JsonObject body, User user) {
        List<Integer> ids = new ArrayList<>(user.follows.keySet());
        int pageNo = Math.max(1, num(body, "page_no", 1));
        int pageSize = pageSize(body);
        int from = Math.min(ids.size(), (pageNo - 1) * pageSize);
        int to = Math.min(ids.size(), from + pageSize);
        JsonArray list = new JsonArray();
        for (Integer id : ids.subList(from, to)) list.add(mediaJson(data.mediaById.get(id), user));
        JsonObject page = emptyPage();
        page.add("list", list);
        page.addProperty("next_page_no", to < ids.size() ? pageNo + 1 : pageNo);
        page.addProperty("count", ids.size());
        return page;
    }

    // ---- cities and weather ----

    private JsonObject citySearch(JsonObject body) {
        String name = str(body, "city").toLowerCase(Locale.ROOT).trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : data.cities) {
            if (name.isEmpty() || c.get("name").getAsString().toLowerCase(Locale.ROOT).startsWith(name)
                    || c.get("name_ascii").getAsString().toLowerCase(Locale.ROOT).contains(name)) {
                found.add(c);
            }
        }
        int pageNo = Math.max(1, num(body, "page_no", 1));
        int pageSize = pageSize(body);
        int from = Math.min(found.size(), (pageNo - 1) * pageSize);
        JsonArray list = new JsonArray();
        for (JsonObject c : found.subList(from, Math.min(found.size(), from + pageSize))) list.add(c.deepCopy());
        JsonObject rsp = new JsonObject();
        rsp.add("list", list);
        JsonObject best = body.has("lat") && !body.get("lat").isJsonNull()
                ? nearest(dnum(body, "lat"), dnum(body, "lon")) : (found.isEmpty() ? data.cities.get(0) : found.get(0));
        rsp.add("city", best.deepCopy());
        return rsp;
    }

    private JsonObject cityLocation(JsonObject body) {
        JsonObject best = null;
        String name = str(body, "city_name_ascii");
        for (JsonObject c : data.cities) {
            if (!name.isEmpty() && c.get("name_ascii").getAsString().equalsIgnoreCase(name)
                    && (str(body, "admin_name_ascii").isEmpty() || c.get("admin_name_ascii").getAsString().equalsIgnoreCase(str(body, "admin_name_ascii")))) {
                best = c;
                break;
            }
        }
        if (best == null) best = nearest(dnum(body, "lat"), dnum(body, "lon"));
        JsonObject rsp = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(best.deepCopy());
        rsp.add("list", list);
        rsp.add("city", best.deepCopy());
        return rsp;
    }

    private JsonObject nearest(double lat, double lon) {
        JsonObject best = data.cities.get(0);
        double bestDistance = Double.MAX_VALUE;
        for (JsonObject c : data.cities) {
            double dLat = c.get("lat").getAsDouble() - lat;
            double dLon = c.get("lon").getAsDouble() - lon;
            double d = dLat * dLat + dLon * dLon;
            if (d < bestDistance) {
                bestDistance = d;
                best = c;
            }
        }
        return best;
    }

    private JsonObject weatherFor(JsonObject body) {
        String name = cityOf(str(body, "name"));
        JsonObject cities = data.weather.getAsJsonObject("cities");
        if (name.isEmpty() || !cities.has(name)) {
            name = body.has("lat") ? nearest(dnum(body, "lat"), dnum(body, "lon")).get("name").getAsString() : "";
        }
        return cities.has(name) ? cities.getAsJsonObject(name) : data.weather.getAsJsonObject("default");
    }

    /** One reading at time dt (s); step moves the temperature around the city's mean. */
    private JsonObject weatherInfo(JsonObject w, long dt, int step) {
        double temp = w.get("temp").getAsDouble() + Math.sin(step / 2.0) * w.get("range").getAsDouble() / 2;
        JsonObject o = new JsonObject();
        JsonObject type = new JsonObject();
        type.addProperty("id", w.get("id").getAsInt());
        type.addProperty("main", w.get("main").getAsString());
        type.addProperty("description", w.get("description").getAsString());
        o.add("weather", type);
        JsonObject main = new JsonObject();
        main.addProperty("temp", Math.round(temp * 10) / 10.0);
        main.addProperty("temp_min", Math.round((temp - w.get("range").getAsDouble() / 2) * 10) / 10.0);
        main.addProperty("temp_max", Math.round((temp + w.get("range").getAsDouble() / 2) * 10) / 10.0);
        main.addProperty("humidity", w.get("humidity").getAsInt());
        main.addProperty("aqi", w.get("aqi").getAsInt());
        o.add("main", main);
        JsonObject wind = new JsonObject();
        wind.addProperty("speed", w.get("wind_speed").getAsDouble());
        wind.addProperty("deg", w.get("wind_deg").getAsDouble());
        o.add("wind", wind);
        long day = dt - Math.floorMod(dt + w.get("timezone").getAsLong(), 86400L);
        JsonObject sys = new JsonObject();
        sys.addProperty("sunrise", day + 6 * 3600 + 40 * 60);
        sys.addProperty("sunset", day + 18 * 3600 + 10 * 60);
        o.add("sys", sys);
        o.addProperty("dt", dt);
        return o;
    }

    private JsonObject weatherDetail(JsonObject body) {
        JsonObject w = weatherFor(body);
        long now = System.currentTimeMillis() / 1000;
        long hour = now - now % 3600;
        JsonArray today = new JsonArray();
        for (int i = 0; i < 8; i++) today.add(weatherInfo(w, hour + i * 3 * 3600L, i));
        JsonArray next = new JsonArray();
        for (int i = 1; i <= 5; i++) next.add(weatherInfo(w, hour + i * 86400L, i * 3));
        JsonObject detail = new JsonObject();
        detail.add("current", weatherInfo(w, now, 0));
        detail.addProperty("timezone", w.get("timezone").getAsInt());
        detail.add("today_list", today);
        detail.add("next_list", next);
        JsonObject rsp = new JsonObject();
        rsp.add("detail", detail);
        return rsp;
    }

    // ---- comments, replies, notices ----

    private JsonObject addComment(JsonObject body, User user) {
        long newsId = lnum(body, "news_id", 0);
        String content = str(body, "content").trim();
        if (!data.newsById.containsKey(newsId) || content.isEmpty()) {
            return envelope(-1, "news or content missing", JsonNull.INSTANCE);
        }
        Comment c = new Comment();
        c.id = nextCommentId++;
        c.newsId = newsId;
        c.userId = user.id;
        c.content = content;
        c.showLocation = num(body, "show_location", 0);
        c.city = c.showLocation == 1 ? cityOf(user.cityShow) : "";
        c.createTime = System.currentTimeMillis() / 1000;
        comments.add(c);
        JsonObject rsp = new JsonObject();
        rsp.add("comment", commentJson(c, user, true));
        return ok(rsp);
    }

    private JsonObject addReply(JsonObject body, User user) {
        long commentId = lnum(body, "comment_id", 0);
        Comment comment = findComment(commentId);
        String content = str(body, "content").trim();
        if (comment == null || content.isEmpty()) {
            return envelope(-1, "comment or content missing", JsonNull.INSTANCE);
        }
        Reply r = new Reply();
        r.id = nextReplyId++;
        r.newsId = comment.newsId;
        r.commentId = commentId;
        r.referId = lnum(body, "refer_id", 0);
        r.userId = user.id;
        r.content = content;
        r.showLocation = num(body, "show_location", 0);
        r.city = r.showLocation == 1 ? cityOf(user.cityShow) : "";
        r.createTime = System.currentTimeMillis() / 1000;
        replies.add(r);
        Reply referred = findReply(r.referId);
        if (referred != null) {
            notify(referred.userId, user, 2, r.newsId, commentId, referred.id, usr -> usr.referNotice == 1);
        } else {
            notify(comment.userId, user, 1, r.newsId, commentId, 0, usr -> usr.replyNotice == 1);
        }
        JsonObject rsp = new JsonObject();
        rsp.add("reply", replyJson(r, user));
        return ok(rsp);
    }

    private void notify(long toUserId, User from, int type, long newsId, long commentId, long replyId, Predicate<User> enabled) {
        User to = usersById.get(toUserId);
        if (to == null || to.id == from.id || !enabled.test(to) || to.mutedReminds.contains(commentId + "/" + replyId)) {
            return;
        }
        JsonObject news = data.newsById.get(newsId);
        JsonObject n = new JsonObject();
        n.addProperty("id", nextNoticeId++);
        n.addProperty("news_id", newsId);
        n.addProperty("comment_id", commentId);
        n.addProperty("reply_id", replyId);
        n.addProperty("news_img", image(news.get("img").getAsString()));
        n.addProperty("news_title", news.get("title").getAsString());
        n.addProperty("from_user_name", userName(from));
        n.addProperty("from_user_head_url", "");
        n.addProperty("from_user_account_type", from.accountType);
        n.addProperty("type", type);
        n.addProperty("create_time", System.currentTimeMillis());
        n.addProperty("unread_count", 0);
        n.addProperty("notice_flag", 1);
        to.notices.add(n);
    }

    private JsonObject queryRemind(JsonObject body, User user) {
        long sequence = lnum(body, "sequence", 0);
        List<JsonObject> newestFirst = new ArrayList<>(user.notices);
        java.util.Collections.reverse(newestFirst);
        JsonArray list = new JsonArray();
        long last = 0;
        boolean more = false;
        for (JsonObject n : newestFirst) {
            long id = n.get("id").getAsLong();
            if (sequence > 0 && id >= sequence) continue;
            if (list.size() == 20) {
                more = true;
                break;
            }
            JsonObject copy = n.deepCopy();
            // Whether the comment or reply still notifies is the user's current choice (setCommentRemind).
            copy.addProperty("notice_flag", user.mutedReminds.contains(n.get("comment_id").getAsLong() + "/" + n.get("reply_id").getAsLong()) ? 0 : 1);
            list.add(copy);
            last = id;
        }
        long max = user.notices.isEmpty() ? 0 : user.notices.get(user.notices.size() - 1).get("id").getAsLong();
        user.readNoticeSequence = Math.max(user.readNoticeSequence, max);
        JsonObject rsp = new JsonObject();
        rsp.add("list", list);
        rsp.addProperty("next_sequence", more ? last : 0);
        rsp.addProperty("max_sequence", max);
        return rsp;
    }

    private JsonElement checkRemind(JsonObject body, User user) {
        long seen = Math.max(user.readNoticeSequence, lnum(body, "sequence", 0));
        long unread = 0;
        for (JsonObject n : user.notices) if (n.get("id").getAsLong() > seen) unread++;
        if (user.notices.isEmpty()) {
            JsonObject none = new JsonObject();
            none.addProperty("id", 0);
            none.addProperty("news_id", 0);
            none.addProperty("comment_id", 0);
            none.addProperty("reply_id", 0);
            none.addProperty("news_img", "");
            none.addProperty("news_title", "");
            none.addProperty("from_user_name", "");
            none.addProperty("from_user_head_url", "");
            none.addProperty("from_user_account_type", 0);
            none.addProperty("type", 0);
            none.addProperty("create_time", 0);
            none.addProperty("unread_count", 0);
            none.addProperty("notice_flag", 1);
            return none;
        }
        JsonObject latest = user.notices.get(user.notices.size() - 1).deepCopy();
        latest.addProperty("unread_count", unread);
        return latest;
    }

    private JsonObject commentList(JsonObject body, User user) {
        long newsId = lnum(body, "news_id", 0);
        List<Comment> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (comments.get(i).newsId == newsId) list.add(comments.get(i));
        }
        int pageNo = Math.max(1, num(body, "page_no", 1));
        int pageSize = pageSize(body);
        int from = Math.min(list.size(), (pageNo - 1) * pageSize);
        int to = Math.min(list.size(), from + pageSize);
        JsonArray out = new JsonArray();
        for (Comment c : list.subList(from, to)) out.add(commentJson(c, user, true));
        JsonObject page = emptyPage();
        page.add("list", out);
        page.addProperty("next_page_no", to < list.size() ? pageNo + 1 : pageNo);
        page.addProperty("count", commentCount(newsId));
        return page;
    }

    private JsonObject replyList(JsonObject body, User user) {
        Comment comment = findComment(lnum(body, "comment_id", 0));
        if (comment == null) {
            return envelope(-1, "no such comment", JsonNull.INSTANCE);
        }
        List<Reply> list = repliesOf(comment.id);
        int pageNo = Math.max(1, num(body, "page_no", 1));
        int pageSize = pageSize(body);
        int from = Math.min(list.size(), (pageNo - 1) * pageSize);
        int to = Math.min(list.size(), from + pageSize);
        JsonArray out = new JsonArray();
        for (Reply r : list.subList(from, to)) out.add(replyJson(r, user));
        JsonObject rsp = new JsonObject();
        rsp.add("comment", commentJson(comment, user, false));
        rsp.add("list", out);
        rsp.addProperty("next_page_no", to < list.size() ? pageNo + 1 : pageNo);
        return ok(rsp);
    }

    private JsonObject likeComment(JsonObject body, User user) {
        Comment c = findComment(lnum(body, "comment_id", 0));
        if (c == null) {
            return envelope(-1, "no such comment", JsonNull.INSTANCE);
        }
        boolean cancel = num(body, "cancel", 0) == 1;
        if (cancel ? user.likedComments.remove(c.id) : user.likedComments.add(c.id)) {
            user.likeTimes.put("c" + c.id, System.currentTimeMillis() / 1000);
            c.likeCount += cancel ? -1 : 1;
            if (!cancel) notify(c.userId, user, 3, c.newsId, c.id, 0, usr -> usr.likeNotice == 1);
        }
        return ok(commentJson(c, user, true));
    }

    private JsonObject likeReply(JsonObject body, User user) {
        Reply r = findReply(lnum(body, "reply_id", 0));
        if (r == null) {
            return envelope(-1, "no such reply", JsonNull.INSTANCE);
        }
        boolean cancel = num(body, "cancel", 0) == 1;
        if (cancel ? user.likedReplies.remove(r.id) : user.likedReplies.add(r.id)) {
            user.likeTimes.put("r" + r.id, System.currentTimeMillis() / 1000);
            r.likeCount += cancel ? -1 : 1;
            if (!cancel) notify(r.userId, user, 3, r.newsId, r.commentId, r.id, usr -> usr.likeNotice == 1);
        }
        return ok(replyJson(r, user));
    }

    private JsonObject deleteComment(JsonObject body, User user) {
        long replyId = lnum(body, "reply_id", 0);
        long commentId = lnum(body, "comment_id", 0);
        if (replyId > 0) {
            Reply r = findReply(replyId);
            if (r == null || r.userId != user.id) {
                return envelope(-1, "not your reply", JsonNull.INSTANCE);
            }
            replies.remove(r);
        } else {
            Comment c = findComment(commentId);
            if (c == null || c.userId != user.id) {
                return envelope(-1, "not your comment", JsonNull.INSTANCE);
            }
            comments.remove(c);
            replies.removeIf(r -> r.commentId == commentId);
        }
        return ok(new JsonObject());
    }

    /** My comments and replies; with likes, the likes others gave them (user_name is who liked). */
    private JsonObject userContent(JsonObject body, User user, boolean likes) {
        List<JsonObject> items = new ArrayList<>();
        for (Comment c : comments) {
            if (c.userId != user.id) continue;
            if (!likes) {
                items.add(contentJson(c.id, c.newsId, c.id, 0, c.content, c.userId, 1, c.createTime));
                continue;
            }
            for (User liker : usersById.values()) {
                if (liker.id != user.id && liker.likedComments.contains(c.id)) {
                    items.add(contentJson(c.id, c.newsId, c.id, 0, c.content, liker.id, 1, liker.likeTimes.get("c" + c.id)));
                }
            }
        }
        for (Reply r : replies) {
            if (r.userId != user.id) continue;
            if (!likes) {
                items.add(contentJson(r.id, r.newsId, r.commentId, r.id, r.content, r.userId, 2, r.createTime));
                continue;
            }
            for (User liker : usersById.values()) {
                if (liker.id != user.id && liker.likedReplies.contains(r.id)) {
                    items.add(contentJson(r.id, r.newsId, r.commentId, r.id, r.content, liker.id, 2, liker.likeTimes.get("r" + r.id)));
                }
            }
        }
        items.sort((a, b) -> Long.compare(b.get("create_time").getAsLong(), a.get("create_time").getAsLong()));
        int pageNo = Math.max(1, num(body, "page_no", 1));
        int pageSize = pageSize(body);
        int from = Math.min(items.size(), (pageNo - 1) * pageSize);
        int to = Math.min(items.size(), from + pageSize);
        JsonArray list = new JsonArray();
        items.subList(from, to).forEach(list::add);
        JsonObject page = emptyPage();
        page.add("list", list);
        page.addProperty("next_page_no", to < items.size() ? pageNo + 1 : pageNo);
        page.addProperty("count", items.size());
        return page;
    }

    private JsonObject contentJson(long id, long newsId, long commentId, long replyId, String content, long userId, int type, long time) {
        JsonObject news = data.newsById.get(newsId);
        User author = usersById.get(userId);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("news_id", newsId);
        o.addProperty("news_title", news.get("title").getAsString());
        o.addProperty("news_img_url", image(news.get("img").getAsString()));
        o.addProperty("comment_id", commentId);
        o.addProperty("reply_id", replyId);
        o.addProperty("content", content);
        o.addProperty("user_name", userName(author));
        o.addProperty("user_head_url", "");
        o.addProperty("user_account_type", author == null ? 3 : author.accountType);
        o.addProperty("type", type);
        o.addProperty("create_time", time);
        return o;
    }

    private JsonObject commentJson(Comment c, User viewer, boolean withReplies) {
        User author = usersById.get(c.userId);
        JsonObject o = new JsonObject();
        o.addProperty("comment_id", c.id);
        o.addProperty("news_id", c.newsId);
        o.addProperty("content", c.content);
        o.addProperty("create_time", c.createTime * 1000);
        o.addProperty("user_head_url", "");
        o.addProperty("user_account_type", author == null ? 3 : author.accountType);
        o.addProperty("is_self", c.userId == viewer.id ? 1 : 0);
        o.addProperty("user_name", userName(author));
        o.addProperty("like_count", c.likeCount);
        List<Reply> list = repliesOf(c.id);
        o.addProperty("reply_count", list.size());
        o.addProperty("show_location", c.showLocation);
        o.addProperty("city", c.city);
        JsonArray replyList = new JsonArray();
        if (withReplies) {
            for (Reply r : list.subList(0, Math.min(3, list.size()))) replyList.add(replyJson(r, viewer));
        }
        o.add("reply_list", replyList);
        o.addProperty("like", viewer.likedComments.contains(c.id) ? 1 : 0);
        return o;
    }

    private JsonObject replyJson(Reply r, User viewer) {
        User author = usersById.get(r.userId);
        Reply referred = findReply(r.referId);
        JsonObject o = new JsonObject();
        o.addProperty("reply_id", r.id);
        o.addProperty("news_id", r.newsId);
        o.addProperty("comment_id", r.commentId);
        o.addProperty("refer_id", r.referId);
        o.addProperty("refer_user_name", referred == null ? "" : userName(usersById.get(referred.userId)));
        o.addProperty("refer_content", referred == null ? "" : referred.content);
        o.addProperty("content", r.content);
        o.addProperty("is_self", r.userId == viewer.id ? 1 : 0);
        o.addProperty("user_name", userName(author));
        o.addProperty("user_head_url", "");
        o.addProperty("user_account_type", author == null ? 3 : author.accountType);
        o.addProperty("like_count", r.likeCount);
        o.addProperty("show_location", r.showLocation);
        o.addProperty("city", r.city);
        o.addProperty("create_time", r.createTime * 1000);
        o.addProperty("like", viewer.likedReplies.contains(r.id) ? 1 : 0);
        return o;
    }

    private Comment findComment(long id) {
        for (Comment c : comments) if (c.id == id) return c;
        return null;
    }

    private Reply findReply(long id) {
        for (Reply r : replies) if (r.id == id) return r;
        return null;
    }

    private List<Reply> repliesOf(long commentId) {
        List<Reply> list = new ArrayList<>();
        for (Reply r : replies) if (r.commentId == commentId) list.add(r);
        return list;
    }

    private static String userName(User user) {
        return user == null ? "Reader" : "Reader " + user.id;
    }

    // ---- helpers ----

    static JsonObject ok(JsonElement data) {
        return envelope(CODE_OK, "success", data);
    }

    static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    /** "Austin,Texas" gives "Austin". */
    private static String cityOf(String cityShow) {
        int comma = cityShow.indexOf(',');
        return (comma >= 0 ? cityShow.substring(0, comma) : cityShow).trim();
    }

    private static boolean flag(JsonObject n, String key) {
        return n.get(key).getAsInt() == 1;
    }

    private static int pageSize(JsonObject body) {
        int size = num(body, "page_size", DEFAULT_PAGE_SIZE);
        return size <= 0 ? DEFAULT_PAGE_SIZE : Math.min(size, 100);
    }

    /** Map bodies send numbers as strings; typed bodies as numbers. Both are read here. */
    static String str(JsonObject body, String key) {
        JsonElement e = body == null ? null : body.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject body, String key, int fallback) {
        return (int) lnum(body, key, fallback);
    }

    static long lnum(JsonObject body, String key, long fallback) {
        String s = str(body, key).trim();
        try {
            return s.isEmpty() ? fallback : (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static double dnum(JsonObject body, String key) {
        try {
            return Double.parseDouble(str(body, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Dotted versions compared part by part as numbers (1.10.0 is above 1.9.2); a missing part is 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Long.compare(i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0,
                    i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    static JsonObject parseObject(String text) {
        if (text == null || text.trim().isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }
}
