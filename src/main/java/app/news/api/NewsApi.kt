/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, covering news feeds, article
 * detail, collections, media follows, comments, notices, weather, payments, and user and device
 * registration. Every endpoint is a POST. Almost every result is wrapped in BaseResponse, and
 * paged lists are wrapped in PageResponse. Three call styles are mixed: a Call the caller starts,
 * Flow, and suspend functions, a few of which return Response so the HTTP status stays visible.
 * Several paths are declared twice in different styles, and the two /api/user/info forms also
 * decode to different types.
 */
package app.news.api

import retrofit2.Call
import retrofit2.Response
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.POST

import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.KeywordCategoryReport
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.model.Notice
import com.telrenia.android.localnews.network.req.CityResponse
import com.telrenia.android.localnews.network.req.CitySeachReq
import com.telrenia.android.localnews.network.req.CommonNewsIdReq
import com.telrenia.android.localnews.network.req.DownloadReq
import com.telrenia.android.localnews.network.req.FcmTokenReq
import com.telrenia.android.localnews.network.req.FollowMediaReq
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.network.req.HotNewsReq
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.network.req.LocalNewsReq
import com.telrenia.android.localnews.network.req.LocationReq
import com.telrenia.android.localnews.network.req.LoginReq
import com.telrenia.android.localnews.network.req.NewestReq
import com.telrenia.android.localnews.network.req.NewestReq2
import com.telrenia.android.localnews.network.req.NewsMediaPageReq
import com.telrenia.android.localnews.network.req.NewsReportReq
import com.telrenia.android.localnews.network.req.NoticeConfigReq
import com.telrenia.android.localnews.network.req.NoticeReq
import com.telrenia.android.localnews.network.req.PageReq
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.req.PreferenceNewsReq
import com.telrenia.android.localnews.network.req.PreferenceReq
import com.telrenia.android.localnews.network.req.PushReq
import com.telrenia.android.localnews.network.req.RecommendMediaReq
import com.telrenia.android.localnews.network.req.RecommendNewsReq
import com.telrenia.android.localnews.network.req.SearchNewsInfoReq
import com.telrenia.android.localnews.network.req.SequenceReq
import com.telrenia.android.localnews.network.req.TopictReq
import com.telrenia.android.localnews.network.req.UpdateCityReq
import com.telrenia.android.localnews.network.req.weather.WeatherCurrentReq
import com.telrenia.android.localnews.network.req.weather.WeatherDetailReq
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.FavorNewsResp
import com.telrenia.android.localnews.network.rsp.FavorNewsStatusResp
import com.telrenia.android.localnews.network.rsp.FollowMediaResp
import com.telrenia.android.localnews.network.rsp.MediaSequenceResp
import com.telrenia.android.localnews.network.rsp.NewsCategoriesResponse
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import com.telrenia.android.localnews.network.rsp.NewsMediaPageRsp
import com.telrenia.android.localnews.network.rsp.NoticeResp
import com.telrenia.android.localnews.network.rsp.PreferenceRes
import com.telrenia.android.localnews.network.rsp.TopNewsResp
import com.telrenia.android.localnews.network.rsp.UpdateCityRsp
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.network.rsp.UserInfoRsp
import com.telrenia.android.localnews.network.rsp.UserPowerResp
import com.telrenia.android.localnews.network.rsp.VersionResp
import com.telrenia.android.localnews.network.rsp.comment.AddComment
import com.telrenia.android.localnews.network.rsp.comment.AddReply
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.network.rsp.comment.ReplyList
import com.telrenia.android.localnews.network.rsp.pay.SkuItemList
import com.telrenia.android.localnews.network.rsp.weather.WeatherCurrentRsp
import com.telrenia.android.localnews.network.rsp.weather.WeatherDetailRsp

import java.util.HashMap

/**
 * Retrofit builds the implementation at runtime from these annotations, and NewsApiProvider.api
 * hands it out. Reading api before setInstance has stored a service throws a NullPointerException.
 * Flow return types work only if the Retrofit instance has a call adapter factory for Flow,
 * because Retrofit by itself adapts only Call and suspend functions.
 */
interface NewsApi {

    /**
     * Returns an unstarted Call, so nothing is sent until execute or enqueue runs. A Call runs at
     * most once, so a retry needs clone(). initEnterObservable below posts the same body to the
     * same path but emits through a Flow.
     */
    @POST("/api/enter/init")
    fun initEnter(@Body req: InitType): Call<BaseResponse<AuthModel>>

    @POST("/api/enter/init")
    fun initEnterObservable(@Body req: InitType): Flow<BaseResponse<AuthModel>>

    @POST("/api/user/thirdLogin")
    fun thirdLogin(@Body req: LoginReq): Flow<BaseResponse<AuthModel>>

    /**
     * A suspend function that returns the body type throws HttpException on a non-2xx status.
     * Callers of this call, and of every suspend call that returns BaseResponse directly, must
     * catch that exception, because the BaseResponse wrapper is decoded only on a 2xx reply.
     */
    @POST("/api/city/search")
    suspend fun searchCity(@Body req: CitySeachReq): BaseResponse<CityResponse<City>>

    @POST("/api/city/location")
    suspend fun getLocationCity(@Body req: LocationReq): BaseResponse<CityResponse<City>>

    @POST("/api/news/newestNews")
    fun getNewestNews(@Body req: NewestReq): Flow<BaseResponse<PageResponse<News>>>

    @POST("/api/news/v2/newestNews")
    fun getNewestNewsV2(@Body req: NewestReq2): Flow<BaseResponse<PageResponse<News>>>

    @POST("/api/news/recommendNews")
    fun getRecommendedNews(@Body req: RecommendNewsReq): Flow<BaseResponse<PageResponse<News>>>

    @POST("/api/news/followNews")
    fun getFollowedNews(@Body req: PageReq): Flow<BaseResponse<PageResponse<News>>>

    @POST("/api/news/getHotWordNews")
    fun getHotWordNews(@Body req: PageReq): Flow<BaseResponse<PageResponse<News>>>

    @POST("/api/news/download")
    fun downloadNews(@Body req: DownloadReq): Flow<BaseResponse<PageResponse<News>>>

    @POST("/api/news/getHotNews")
    suspend fun getHotNews(): BaseResponse<TopNewsResp>

    @POST("/api/news/v2/getHotNews")
    suspend fun getHotNewsV2(@Body req: HotNewsReq): BaseResponse<TopNewsResp>


    @POST("/api/news/v2/forUser")
    fun getForYouNews(@Body req: ForyouNewsReq): Flow<BaseResponse<PageResponse<News>>>

    @POST("/api/news/getSpecialNews")
    fun getSpecialNews(@Body req: TopictReq): Flow<BaseResponse<PageResponse<News>>>

    /**
     * Uses the same path and request type as getSpecialNews above, but as a suspend call that
     * yields the page directly instead of through a Flow.
     */
    @POST("/api/news/getSpecialNews")
    suspend fun fetchSpecialNews(@Body req: TopictReq): BaseResponse<PageResponse<News>>

    @POST("/api/user/collection")
    fun collectNews(@Body req: CommonNewsIdReq): Flow<BaseResponse<FavorNewsResp>>

    @POST("/api/user/checkCollection")
    fun checkCollected(@Body req: CommonNewsIdReq): Flow<BaseResponse<FavorNewsStatusResp>>

    @POST("/api/user/unCollection")
    fun uncollectNews(@Body req: CommonNewsIdReq): Flow<BaseResponse<FavorNewsResp>>

    @POST("/api/user/collectionList")
    fun getCollectionList(@Body req: PageReq): Flow<BaseResponse<PageResponse<News>>>

    /**
     * With Void as the payload type, the wrapper's data can only be null, so callers can read only
     * what the wrapper itself carries.
     */
    @POST("/api/user/active")
    suspend fun activateUser(): BaseResponse<Void>

    /**
     * Map bodies carry only string values, and their keys are not checked at compile time, so a
     * misspelled key is sent exactly as written. This holds for every HashMap body below.
     */
    @POST("/api/news/reportUntruth")
    suspend fun reportUntrueNews(@Body params: HashMap<String, String>): BaseResponse<Void>

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path. Paths
     * that start with a slash replace that path from the host root instead. The comment, reply and
     * queryPayGoods endpoints below are written the same way.
     */
    @POST("api/news/feedback")
    suspend fun submitFeedback(@Body params: HashMap<String, String>): BaseResponse<Void>

    @POST("/api/interact/newsLike")
    suspend fun likeNews(@Body params: HashMap<String, String>): BaseResponse<Void>


    @POST("/api/news/newsInfo")
    fun fetchNewsInfo(@Body req: FullNewsReq): Flow<BaseResponse<NewsInfoRsp>>

    /**
     * Returning Response keeps the status code and error body readable and does not throw on a
     * non-2xx status. That differs from fetchNewsInfo above, which uses the same path and request
     * but delivers only the decoded wrapper.
     */
    @POST("/api/news/newsInfo")
    suspend fun getNewsInfo(@Body req: FullNewsReq): Response<BaseResponse<NewsInfoRsp>>

    /**
     * Also returns Response, so a failed deep-link lookup shows up as an HTTP status on the result
     * rather than as an exception.
     */
    @POST("/api/news/v2/deepLinkNews")
    suspend fun getDeepLinkNews(@Body params: HashMap<String, String>): Response<BaseResponse<NewsInfoRsp>>

    /**
     * Same path as fetchUserInfo, the suspend form. This form decodes to AuthModel (the splash
     * also reads its token and user_power), fetchUserInfo to UserInfoRsp.
     */
    @POST("/api/user/info")
    fun getUserInfo(): Flow<BaseResponse<AuthModel>>

    /**
     * Decodes the reply to UserInfoRsp, whereas getUserInfo decodes the same endpoint to
     * AuthModel. A change to the server's reply must therefore suit both types.
     */
    @POST("/api/user/info")
    suspend fun fetchUserInfo(): BaseResponse<UserInfoRsp>


    @POST("/api/interact/deleteRemind")
    suspend fun deleteRemind(@Body params: HashMap<String, String>): BaseResponse<Void>

    /**
     * queryRemind returns a NoticeResp list of Notice, while checkRemind below sends the same
     * NoticeReq but decodes a single Notice.
     */
    @POST("/api/interact/queryRemind")
    fun getRemindNotices(@Body req: NoticeReq): Flow<BaseResponse<NoticeResp<Notice>>>

    @POST("/api/interact/checkRemind")
    fun checkRemind(@Body req: NoticeReq): Flow<BaseResponse<Notice>>

    @POST("/api/user/fcmToken")
    suspend fun uploadFcmToken(@Body req: FcmTokenReq): BaseResponse<Void>

    @POST("/api/news/mediaCategory")
    suspend fun getNewsCategories(): BaseResponse<NewsCategoriesResponse>


    @POST("/api/news/newsMediaPage")
    suspend fun getNewsMediaPage(@Body req: NewsMediaPageReq): BaseResponse<NewsMediaPageRsp>


    @POST("/api/user/followList")
    suspend fun getFollowedMedia(@Body req: PageReq): BaseResponse<PageResponse<NewsMedia>>

    /**
     * follow and unfollow below share FollowMediaReq and FollowMediaResp, and only the path
     * differs.
     */
    @POST("/api/user/follow")
    fun followMedia(@Body req: FollowMediaReq): Flow<BaseResponse<FollowMediaResp>>

    @POST("/api/user/unFollow")
    fun unfollowMedia(@Body req: FollowMediaReq): Flow<BaseResponse<FollowMediaResp>>

    /**
     * This is a Flow of BaseResponse<Void>, so collectors receive a wrapper whose data is always
     * null.
     */
    @POST("/api/interact/noticeConf")
    fun updateNoticeConfig(@Body req: NoticeConfigReq): Flow<BaseResponse<Void>>

    @POST("/api/user/updatePreference")
    fun updatePreference(@Body req: PreferenceReq): Flow<BaseResponse<PreferenceRes>>

    @POST("/api/news/preferenceNews")
    fun getPreferenceNews(@Body req: PreferenceNewsReq): Flow<BaseResponse<PageResponse<News>>>


    @POST("/api/sys/checkVersion")
    fun checkVersion(): Flow<BaseResponse<VersionResp>>


    @POST("/api/weather/current")
    suspend fun getCurrentWeather(@Body req: WeatherCurrentReq): BaseResponse<WeatherCurrentRsp>

    @POST("/api/weather/detail")
    suspend fun getWeatherDetail(@Body req: WeatherDetailReq): BaseResponse<WeatherDetailRsp>

    @POST("/api/user/updateCity")
    suspend fun updateCity(@Body req: UpdateCityReq): BaseResponse<UpdateCityRsp>

    /**
     * Comment and reply bodies are string maps. Their results decode to AddComment and AddReply
     * rather than to Void, so callers get a payload back.
     */
    @POST("api/interact/comment")
    suspend fun addComment(@Body params: HashMap<String, String>): BaseResponse<AddComment>

    @POST("api/interact/reply")
    suspend fun addReply(@Body params: HashMap<String, String>): BaseResponse<AddReply>

    /**
     * Unlike the other comment calls, this one is not suspend. It returns Flow, like the paged news
     * feeds.
     */
    @POST("api/interact/commentList")
    fun getComments(@Body params: HashMap<String, String>): Flow<BaseResponse<PageResponse<Comment>>>

    @POST("/api/news/v2/searchNewsInfo")
    fun searchNewsInfo(@Body req: SearchNewsInfoReq): Flow<BaseResponse<PageResponse<News>>>

    /**
     * The like calls decode to Comment, or to ReplyComment for a reply, instead of to Void, unlike
     * likeNews above.
     */
    @POST("/api/interact/commentLike")
    suspend fun likeComment(@Body params: HashMap<String, String>): BaseResponse<Comment>

    @POST("/api/interact/replyLike")
    suspend fun likeReply(@Body params: HashMap<String, String>): BaseResponse<ReplyComment>

    @POST("/api/interact/deleteComment")
    suspend fun deleteComment(@Body params: HashMap<String, String>): BaseResponse<Void>

    @POST("/api/interact/setCommentRemind")
    suspend fun setCommentRemind(@Body params: HashMap<String, String>): BaseResponse<Void>

    /**
     * getReplyList is a suspend call that decodes to ReplyList, while the top-level comment list
     * above is a paged Flow.
     */
    @POST("/api/interact/replyList")
    suspend fun getReplyList(@Body params: HashMap<String, String>): BaseResponse<ReplyList>

    /**
     * With Any as the payload type, the decoded shape is whatever the converter produces, so
     * callers must check its type before using it.
     */
    @POST("/api/sys/recommendNewsMedia")
    fun recommendMedia(@Body req: RecommendMediaReq): Flow<BaseResponse<Any>>

    /**
     * The user comment and like lists share the PageResponse<UserContent> shape, and each takes a
     * string-map body.
     */
    @POST("/api/interact/userCommentList")
    suspend fun getUserComments(@Body params: HashMap<String, String>): BaseResponse<PageResponse<UserContent>>

    @POST("/api/interact/userLikeList")
    suspend fun getUserLikes(@Body params: HashMap<String, String>): BaseResponse<PageResponse<UserContent>>

    @POST("api/pay/queryPayGoods")
    suspend fun getPayGoods(): BaseResponse<SkuItemList>


    /**
     * getUserPower and fetchUserPower below hit the same path with no body. The first is a suspend
     * call, and the second emits through a Flow.
     */
    @POST("/api/pay/getUserPower")
    suspend fun getUserPower(): BaseResponse<UserPowerResp>
    @POST("/api/pay/getUserPower")
    fun fetchUserPower(): Flow<BaseResponse<UserPowerResp>>
    @POST("/api/news/v2/forPush")
    suspend fun getPushNews(@Body req: PushReq): BaseResponse<PageResponse<News>>
    /**
     * The body is a model class, KeywordCategoryReport, not one of the req types, and the Any
     * payload leaves the result untyped.
     */
    @POST("/api/user/newsPreferences")
    suspend fun reportNewsPreferences(@Body req: KeywordCategoryReport): BaseResponse<Any>

    @POST("/api/news/reportCount")
    suspend fun reportNewsCount(@Body req: NewsReportReq): BaseResponse<Any>

    @POST("/api/interact/report")
    suspend fun reportInteraction(@Body params: HashMap<String, String>):BaseResponse<Void>

    /**
     * Local news is another Flow of PageResponse<News>, like the other feeds, but takes its own
     * LocalNewsReq.
     */
    @POST("/api/news/v2/localNews")
    fun getLocalNews(@Body req: LocalNewsReq): Flow<BaseResponse<PageResponse<News>>>

    @POST("/api/news/mediaListBySequence")
    suspend fun getNewsMediaBySequence(@Body req: SequenceReq):BaseResponse<MediaSequenceResp>
}
