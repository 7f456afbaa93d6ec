package app.callbacks;

import com.gallarex.booker.beans.ReportDatas;
import com.gallarex.booker.beans.UploadDataResult;

public final class ReportState extends presenter.BasePresenter {
   public ReportState(final int id) {
      super(id);
   }

   /**
    * Nothing is disposed on detach; ReportObserver keeps no disposables.
    */
   public void detach() {
   }

   public ReportDatas reportData;
   public UploadDataResult uploadResult;
}
