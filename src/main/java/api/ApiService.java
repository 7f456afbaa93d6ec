package api;

import com.gallarex.booker.beans.BaseResponse;
import com.gallarex.booker.beans.BookChangeVer4;
import com.gallarex.booker.beans.BookInfo;
import com.gallarex.booker.beans.ChapterContentResponse;
import com.gallarex.booker.beans.ChapterListResponse;
import com.gallarex.booker.beans.FeatureList;
import com.gallarex.booker.beans.KeysList;
import com.gallarex.booker.beans.LastRoot;
import com.gallarex.booker.beans.NaviBookList;
import com.gallarex.booker.beans.NaviIdeaList;
import com.gallarex.booker.beans.RegisterResult;
import com.gallarex.booker.beans.RelativeBookResponse;
import com.gallarex.booker.beans.ReportDatas;
import com.gallarex.booker.beans.SelfList;
import com.gallarex.booker.beans.UploadData;
import com.gallarex.booker.beans.UploadDataResult;
import com.gallarex.booker.beans.cate.CateBooks;
import com.gallarex.booker.beans.cate.Cates;
import com.gallarex.booker.beans.shuku.RankRoot;
import com.gallarex.booker.beans.shuku.ShukuRoot;
import com.gallarex.booker.data.ConfitRoot;
import com.gallarex.booker.data.UninsLocal;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's own server. Paths are relative to the base URL of ApiClient. Sex is 0 for the male
 * side and 1 for the female side; pages start at 0. A body code of 304 (catalog, shelf updates)
 * means unchanged and comes with HTTP 200, since the callers read it from the bean.
 */
public interface ApiService {

    // ---- start-up (SplashActivity, SplashObserver 0/1/2) ----

    @FormUrlEncoded
    @POST("api/device/register")
    Observable<RegisterResult> register(@Field("dev_id") String deviceId, @Field("os") String os,
                                        @Field("channel") String channel, @Field("tz") String timeZone,
                                        @Field("token") String token, @Field("pkg") String pkg,
                                        @Field("is_new") String isNew);

    @GET("api/app/config")
    Observable<ConfitRoot> getAppConfig(@Query("os") String os, @Query("store") String store,
                                        @Query("pkg") String pkg, @Query("country") String country,
                                        @Query("vn") String versionName);

    @GET("api/app/switch")
    Observable<UninsLocal> getSwitchStatus(@Query("key") String key);

    // ---- bookshelf (BookshelfPresenter, ShelfObserver, BookUpdateObserver) ----

    /** type "0": starter books of the side; "1": the books this device reported (RecoverDialog). */
    @GET("api/shelf/first")
    Observable<SelfList> getFirstBooks(@Query("sex") int sex, @Query("dev_id") String deviceId,
                                       @Query("lang") String lang, @Query("type") String type);

    /** ids are comma separated; lastTime is null before the first sync and is then left out. */
    @FormUrlEncoded
    @POST("api/shelf/updates")
    Observable<BookChangeVer4> getBookUpdates(@Field("ids") String ids, @Field("time") String lastTime);

    // ---- featured tab and "last" list (FeaturePresenter, PresenterObserver 0/1) ----

    @GET("api/feature")
    Observable<FeatureList> getFeatures(@Query("sex") int sex, @Query("lang") String lang);

    /** For LastPresenter; the answer goes to PresenterObserver mode 1. */
    @GET("api/feature/last")
    Observable<LastRoot> getLastBooks(@Query("sex") int sex, @Query("lang") String lang);

    // ---- book store, categories and tags (ShukuRankPresenter, CatePresenter, LabelPresenter) ----

    @GET("api/store")
    Observable<ShukuRoot> getShuku(@Query("sex") int sex, @Query("lang") String lang);

    @GET("api/store/rank")
    Observable<RankRoot> getRank(@Query("link") String link, @Query("sex") int sex, @Query("lang") String lang);

    @GET("api/cate/list")
    Observable<Cates> getCates(@Query("lang") String lang);

    @GET("api/cate/books")
    Observable<CateBooks> getCateBooks(@Query("sex") int sex, @Query("cate") String cate,
                                       @Query("sort") String sort, @Query("status") String status,
                                       @Query("page") int page, @Query("size") int size,
                                       @Query("lang") String lang);

    @GET("api/tag/books")
    Observable<CateBooks> getLabelBooks(@Query("sex") int sex, @Query("sort") String sort,
                                        @Query("tag") String tag, @Query("page") int page,
                                        @Query("size") int size, @Query("lang") String lang);

    // ---- search (for NaviState; BookListObserver, MultiStepObserver 0) ----

    @GET("api/search/hot")
    Observable<KeysList> getHotKeys(@Query("lang") String lang);

    @GET("api/search/ideas")
    Observable<NaviIdeaList> getIdeas(@Query("key") String key, @Query("lang") String lang);

    @GET("api/search/books")
    Observable<NaviBookList> searchBooks(@Query("key") String key, @Query("page") int page,
                                         @Query("size") int size, @Query("lang") String lang);

    // ---- book detail (BookInfoContainer) ----

    @GET("api/book/info")
    Observable<BookInfo> getBookInfo(@Query("book_id") String bookId, @Query("lang") String lang);

    @GET("api/book/relative")
    Observable<RelativeBookResponse> getRelativeBooks(@Query("book_id") String bookId, @Query("lang") String lang);

    // ---- reader (NetPageLoader, reader.page observers) ----

    /** catalogCode is the book's cached catalog code or ""; the same code answers body code 304. */
    @GET("api/book/catalog")
    Observable<ChapterListResponse> getCatalog(@Query("book_id") String bookId, @Query("v") String version,
                                               @Query("code") String catalogCode);

    @GET("api/book/chapter")
    Observable<ChapterContentResponse> loadChapterContent(@Query("book_id") String bookId,
                                                          @Query("i") String remoteId);

    // ---- rating, reports (RateDialogClickListener, ErrorReportDialog, ReportState) ----

    @FormUrlEncoded
    @POST("api/book/rate")
    Observable<BaseResponse> submitRating(@Field("book_id") String bookId, @Field("dev_id") String deviceId,
                                          @Field("comment") String comment, @Field("score") int score);

    /** Chapter error reasons (CACHE_ERROR). */
    @GET("api/report/error-types")
    Observable<ReportDatas> fetchErrorTypes();

    /** Feedback reasons of the report screen (CACHE_REPORT). */
    @GET("api/report/types")
    Observable<ReportDatas> getReportTypes(@Query("lang") String lang);

    @POST("api/report/upload")
    Observable<UploadDataResult> uploadReport(@Body UploadData data);

    // ---- device migration (DeviceMigrationActivity) ----

    /** The old device's shelf books for the new device; code 404 when the old device is unknown. */
    @FormUrlEncoded
    @POST("api/device/migrate")
    Observable<SelfList> migrateDevice(@Field("old_dev") String oldDevice, @Field("new_dev") String newDevice);
}
