/*
 * One observer class serves two unrelated flows, picked by kind, which only the two public
 * constructors set. For kind 0, onNext keeps and caches a rank list on the presenter, and
 * onComplete or onError then shows that held list or a load error. For kind 1, onNext only stores
 * the response in the shared ObjectRef held in payload, and onComplete reads it back to decide
 * success or failure. Because owner and payload are cast according to kind, the two fields must
 * always match the kind chosen by the constructor.
 */
package app.callbacks

import com.gallarex.booker.JiSuApplication
import com.gallarex.booker.beans.BaseResponse
import com.gallarex.booker.beans.shuku.RankRoot
import com.gallarex.booker.fragment.ShuKuSubFragment
import com.gallarex.booker.utils.AppUtils
import com.gallarex.booker.utils.ObjectDiskCache
import com.gallarex.booker.utils.PrefsHelper
import com.jisuxs.jsrdapp.R
import app.dialog.RateBookDialog
import java.io.Serializable
import io.reactivex.rxjava3.core.Observer
import kotlin.jvm.internal.Ref
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Kind 0 caches and shows a loaded rank list; kind 1 reports the result of rating a book.
 */
class RemoteResultObserver private constructor(
    val owner: Any,
    val payload: Serializable,
    val sexOrRating: Int,
    val kind:Int): Observer<Any> {

    /**
     * For rating, the shared result ref goes into payload and the rating into sexOrRating.
     */
    constructor(result: Ref.ObjectRef<BaseResponse>, dialog: RateBookDialog, rating: Int) :
        this(dialog, result, rating, 1)

    /**
     * For ranks, the link goes into payload and the sex into sexOrRating.
     */
    constructor(presenter: ShukuRankPresenter, link: String, sex: Int) :
        this(presenter, link, sex, 0)

    /**
     * The Disposable is not kept, so this observer has no way to cancel its stream.
     */
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(value: Any) {
        when(kind){
            0->{
                val rankRoot = value as RankRoot?
                AppUtils.logDebug(
                    "FeatureSubPresenter",
                    "" + rankRoot
                )
                // Only a response that has books replaces the held rank list. It is cached under
                // "CACHE_RANK" + link + sex, e.g. "hot" and 2 give "CACHE_RANKhot2".
                if (rankRoot != null && rankRoot.books != null) {
                    val presenter = owner as ShukuRankPresenter
                    presenter.rankRoot = rankRoot
                    ObjectDiskCache.getInstance()
                        .putObject(
                            "CACHE_RANK" + payload + sexOrRating,
                            presenter.rankRoot
                        )
                }
            }
            else->{
                // The rating response is only logged and stored here; onComplete decides whether
                // it counts as success.
                val data1 = value as BaseResponse
                AppUtils.logDebug(
                    "RateBookDialog",
                    "" + data1
                )
                (payload as Ref.ObjectRef<BaseResponse>).element = data1

            }
        }

    }

    override fun onError(e: Throwable) {
        when(kind){
            0->{
                val presenter = owner as ShukuRankPresenter
                // An error still shows a rank list held from an earlier onNext; the load error
                // view appears only when no list with books is held.
                if (presenter.rankRoot == null || presenter.rankRoot!!.books == null) {
                    (presenter.view as ShuKuSubFragment).showRankLoadError()
                } else {
                    (presenter.view as ShuKuSubFragment).showRankList(presenter.rankRoot)
                }
                AppUtils.logError(
                    "FeatureSubPresenter",
                    e.message.toString()
                )
            }
            else->{
                // e.message.toString() turns a missing message into the text "null" rather than
                // failing.
                AppUtils.logError("RateBookDialog", e.message.toString())
                AppUtils.showToast(
                    (owner as RateBookDialog).context
                        .getString(R.string.report_fail)
                )
                (owner as RateBookDialog).submitting = false

            }
        }
    }

    override fun onComplete() {
        when(kind){
            0->{
                val presenter = owner as ShukuRankPresenter
                val rankRoot = presenter.rankRoot
                // Only a held list with books and a present view returns early; every other case
                // falls through to showRankLoadError.
                if (rankRoot != null && rankRoot.books != null) {
                    val view = presenter.view
                    if (view != null) {
                        (view as ShuKuSubFragment).showRankList(rankRoot)
                        return
                    }
                }
                (presenter.view as ShuKuSubFragment).showRankLoadError()
            }
            else->{
                // This reads the response that onNext stored; if onNext never ran, element stays
                // null and the branch below reports failure.
                val data = (payload as Ref.ObjectRef<BaseResponse>).element

                if (data != null && data.code == 0) {
                    AppUtils.showToast(
                        (owner as RateBookDialog).context
                            .getString(R.string.report_success)
                    )

                    AppUtils.hideKeyboard((owner as RateBookDialog).comment)

                    // The rating is saved under bookName + "_" + _id, so a book named "Dune" with
                    // id "42" uses the key "Dune_42". The callback and dismiss follow only on
                    // success.
                    PrefsHelper.getInstance(JiSuApplication.instance).putInt(
                        (owner as RateBookDialog).book.bookName + "_" +
                                (owner as RateBookDialog).book._id,
                        sexOrRating
                    )
                    (owner as RateBookDialog).callback.invoke(sexOrRating)
                    (owner as RateBookDialog).dismiss()
                } else {
                    AppUtils.showToast(
                        (owner as RateBookDialog).context
                            .getString(R.string.report_fail)
                    )
                }

                (owner as RateBookDialog).submitting = false
            }
        }

    }
}
