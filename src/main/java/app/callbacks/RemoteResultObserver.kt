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
    val target_owner: Any,
    val aux_data: Serializable,
    val target_cat_idx: Int,
    val kind:Int): Observer<Any> {

    /**
     * For rating, the shared result ref goes into aux_data and the rating into target_cat_idx.
     */
    constructor(result: Ref.ObjectRef<BaseResponse>, dialog: RateBookDialog, rating: Int) :
        this(dialog, result, rating, 1)

    /**
     * For ranks, the category goes into aux_data and the index into target_cat_idx.
     */
    constructor(presenter: ShukuRankPresenter, category: String, index: Int) :
        this(presenter, category, index, 0)

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(bookRankResponse: Any) {
        when(kind){
            0->{
                val rankRoot = bookRankResponse as RankRoot?
                AppUtils.logDebug(
                    "FeatureSubPresenter",
                    "" + rankRoot
                )
                // Only a response that has books replaces the held rank list. It is cached under
                // "CACHE_RANK" + category + index, e.g. "hot" and 2 give "CACHE_RANKhot2".
                if (rankRoot != null && rankRoot.books != null) {
                    val presenter = target_owner as ShukuRankPresenter
                    presenter.rankRoot = rankRoot
                    ObjectDiskCache.getInstance()
                        .putObject(
                            "CACHE_RANK" + aux_data + target_cat_idx,
                            presenter.rankRoot
                        )
                }
            }
            else->{
                val data1 = bookRankResponse as BaseResponse
                AppUtils.logDebug(
                    "RateBookDialog",
                    "" + data1
                )
                (aux_data as Ref.ObjectRef<BaseResponse>).element = data1

            }
        }

    }

    override fun onError(e: Throwable) {
        when(kind){
            0->{
                val presenter = target_owner as ShukuRankPresenter
                // On error, a rank list held from before still gets shown if it has books.
                // Otherwise the error view appears.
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
                AppUtils.logError("RateBookDialog", e.message.toString())
                AppUtils.showToast(
                    (target_owner as RateBookDialog).context
                        .getString(R.string.report_fail)
                )
                (target_owner as RateBookDialog).submitting = false

            }
        }
    }

    override fun onComplete() {
        when(kind){
            0->{
                val presenter = target_owner as ShukuRankPresenter
                val rankRoot = presenter.rankRoot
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
                val data = (aux_data as Ref.ObjectRef<BaseResponse>).element

                // Only code 0 counts as success. If onNext never ran, the ref stays null and the
                // fail toast is shown.
                if (data != null && data.code == 0) {
                    AppUtils.showToast(
                        (target_owner as RateBookDialog).context
                            .getString(R.string.report_success)
                    )

                    AppUtils.hideKeyboard((target_owner as RateBookDialog).comment)

                    // The rating is saved under "bookName_id", e.g. "Foo_42".
                    PrefsHelper.getInstance(JiSuApplication.instance).putInt(
                        (target_owner as RateBookDialog).book.bookName + "_" +
                                (target_owner as RateBookDialog).book._id,
                        target_cat_idx
                    )
                    (target_owner as RateBookDialog).callback.invoke(target_cat_idx)
                    (target_owner as RateBookDialog).dismiss()
                } else {
                    AppUtils.showToast(
                        (target_owner as RateBookDialog).context
                            .getString(R.string.report_fail)
                    )
                }

                (target_owner as RateBookDialog).submitting = false
            }
        }

    }
}
