/*
 * Acts as both the RxJava source and the mapping function for downloading one chapter. subscribe
 * emits the chapter only when ChapterCacheUtils reports it not cached; otherwise it fails with the
 * message "cached", which ChapterContentObserver.onError checks to tell a skip from a real
 * failure. apply builds the chapter's URL with its remote ID as the "i" parameter and returns
 * SignedApi.getSignedResource for it.
 */
package app.chapter.fetch;

import com.gallarex.booker.data.book.ChapterCacheS;

import app.exec.CoroutineContextDefaults;

import io.reactivex.rxjava3.functions.Function;

import java.util.HashMap;

import app.net.SignedApi;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class ChapterCacheSource implements ObservableOnSubscribe, Function {
    public final ChapterCacheS chapter;

    public ChapterCacheSource(ChapterCacheS chapterCacheS) {
        this.chapter = chapterCacheS;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        ChapterCacheS chapterCacheS = this.chapter;
        if (!cache.ChapterCacheUtils.isChapterCached(chapterCacheS)) {
            emitter.onNext(chapterCacheS);
        } else {
            emitter.onError(new Exception("cached"));
        }
        emitter.onComplete();
    }

    @Override
    public Object apply(Object obj) {
        ChapterCacheS chapterCacheS = (ChapterCacheS) obj;
        ChapterCacheS chapterCacheS2 = this.chapter;
        String url = chapterCacheS2.getUrl();
        HashMap hashMap = new HashMap();
        hashMap.put("i", chapterCacheS2.getRemoteId());
        String url2 = CoroutineContextDefaults.buildUrl(url, hashMap);
        return SignedApi.getSignedResource(url2);
    }
}
