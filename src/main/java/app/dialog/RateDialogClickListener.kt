/*
 * Handles clicks for both RateBookDialog buttons, with mode choosing the action. Mode 0 only
 * dismisses the dialog. Any other mode checks the input, sets the dialog's submitting flag and
 * sends the rating through ApiService.submitRating. The request runs on the io scheduler, and
 * RemoteResultObserver handles the result on the main thread.
 */
package app.dialog

import android.view.View
import app.callbacks.RemoteResultObserver
import app.net.ApiClient
import api.ApiService
import com.gallarex.booker.utils.AppUtils
import com.jisuxs.jsrdapp.R
import kotlin.jvm.internal.Ref
import com.gallarex.booker.beans.BaseResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class RateDialogClickListener (private val dialog: RateBookDialog, private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                // Zero stars stops the submission with a toast. Whatever getChosenStars returns is
                // truncated by toInt before the comparison.
                if(dialog.ratingBar.getChosenStars().toInt()==0){
                    AppUtils.showToast(dialog.context.getString(R.string.rate_please))
                    return;
                }
                // A comment made only of whitespace counts as empty.
                if(dialog.comment.text.toString().isBlank()){
                    AppUtils.showToast(dialog.context.getString(R.string.ccomment_please))
                    return;
                }
                // The guard comes after validation, so a rejected tap never sets the flag.
                if(dialog.submitting)return;
                dialog.submitting=true
                val device=AppUtils.getDeviceId()
                val book_id=dialog.book._id
                // The raw text is read here and trimmed only when it is passed to the request.
                val comment=dialog.comment.text.toString()
                val scorep=dialog.ratingBar.getChosenStars().toInt()
                // The holder starts empty and goes to the observer together with the dialog and
                // the score.
                val ret= Ref.ObjectRef<BaseResponse>()
                ApiClient.createRetrofit().create(ApiService::class.java).submitRating(book_id, device, comment.trim(), scorep)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        RemoteResultObserver(
                          ret,dialog,scorep
                          ));
            }
        }
    }

}
