package app.net;

import com.gallarex.booker.beans.BaseResponse;
import com.gallarex.booker.beans.ChapterContentResponse;
import com.gallarex.booker.beans.PostBody;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Calls made through SignedApi: signed chapter resources, shelf reports and the clipboard sync.
 */
public interface BookService {

    /**
     * url is a chapter's read url with i, dev_id, ts, app_vc, app_name, app_vn and token added
     * (SignedApi.getSignedResource); the answer goes to ChapterContentObserver.
     */
    @GET
    Observable<ChapterContentResponse> getSigned(@Url String url);

    /** The answer goes to SilentObserver. */
    @POST("api/shelf/report")
    Observable<BaseResponse> postDataList(@Body PostBody body);

    /** path is the other device's id, type 0 for the male side and 1 for the female side. */
    @FormUrlEncoded
    @POST("api/device/copy")
    Observable<BaseResponse> submitCopy(@Field("type") int type, @Field("path") String path,
                                        @Field("lang") String lang, @Field("content") String content);
}
