/*
 * Routes a parsed API reply to a screen or view model chosen by kind, passing the type integer
 * along as an id or position. Each kind fixes both the expected result class and the class of
 * target: 0 is an article for a listener, 1 a GcfViewModel, 2 a LandscapeVideoPlayerActivity, 3 a
 * TagListViewModel and 4 an IncomeViewModel. Any other kind means a SuperShortVideoView. Book-info
 * replies go through handleBookInfo, and fail follows the same kinds, so a kind that does not
 * match the target ends in a ClassCastException.
 */
package app.ad2;

import android.view.KeyEvent;

import com.cylatia.gongduhaoshu.activity.income.GcfActivity;
import com.cylatia.gongduhaoshu.activity.player.LandscapeVideoPlayerActivity;
import com.cylatia.gongduhaoshu.bean.AccountDetailListBean;
import com.cylatia.gongduhaoshu.bean.ArticleInfoBean;
import com.cylatia.gongduhaoshu.bean.BookInfoBean;
import com.cylatia.gongduhaoshu.bean.GcfBean;
import com.cylatia.gongduhaoshu.bean.TabDataListBean;
import com.cylatia.gongduhaoshu.view.SuperShortVideoView;

import app.benefit2.IncomeViewModel;
import app.benefit2.TagListViewModel;
import app.binding.CoinExchangeBinding2;
import app.callbacks.Listener;
import app.config.url.HtmlImageGetter;
import app.core.AppLog;
import app.dialog.RuleDialog;
import app.income.PayloadCallback;
import app.network2.ResultCallback;
import app.ui.listener.DpValueFragment;
import app.util.JsonBuilder;
import app.viewmodel.BaseFragment;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ContentCallback implements ResultCallback {

   /**
    * Selects the branch in onSuccess, handleBookInfo and fail, so it must agree with the runtime
    * class of target.
    */
   public final int kind;
   /**
    * A request-specific integer: the article id, a tab index or a video position, depending on
    * kind.
    */
   public final int type;
   public final Object target;

   /**
    * The argument order here is (type, kind, target), unlike the other constructor's (target,
    * type, kind). Swapping the two ints silently selects another branch.
    */
   public ContentCallback(int type, int kind, Object target) {
      this.kind = kind;
      this.type = type;
      this.target = target;
   }

   @Override
   public void onSuccess(Object result) {
      int kind = this.kind;
      Object target = this.target;
      int type = this.type;
      switch (kind) {
         case 0:
            ArticleInfoBean article = (ArticleInfoBean)result;
            app.checks.AppUtils.checkNotNullParameter(article, "clazz");
            // Stamps the requested id on the bean so receivers can match a reply to its request.
            article.setType(type);
            Listener listener = (Listener)target;
            if(listener != null) {
               // A non-null listener must be a PayloadCallback, and its own kind chooses the
               // display. Kind 0 shows the content in a RuleDialog on a GcfActivity; any other
               // kind renders it as HTML in the fragment's notice view.
               PayloadCallback payloadCallback = (PayloadCallback)listener;
               kind = payloadCallback.kind;
               target = payloadCallback.payload;
               switch (kind) {
                  case 0:
                     String content = article.getContent();
                     GcfActivity activity = (GcfActivity)target;
                     (new RuleDialog(activity, content, "", true)).show();
                     break;
                  default:
                     boolean logEnabled = AppLog.enabled;
                     StringBuilder message = new StringBuilder("getArticleInfo: ");
                     message.append(article.getContent());
                     AppLog.logDebug(message.toString());
                     BaseFragment fragment = (DpValueFragment)target;
                     CoinExchangeBinding2 binding = (CoinExchangeBinding2)fragment.binding;
                     // A null binding or a null notice view skips rendering, and the content is
                     // dropped.
                     if(binding != null) {
                        HtmlTextView noticeView = binding.noticeTv;
                        if(noticeView != null) {
                           String html = article.getContent();
                           CoinExchangeBinding2 currentBinding = (CoinExchangeBinding2)fragment.binding;
                           HtmlTextView view = currentBinding != null ? currentBinding.noticeTv : null;
                           HtmlImageGetter imageGetter = new HtmlImageGetter();
                           imageGetter.textView = view;
                           noticeView.b(html, imageGetter);
                        }
                     }
               }
            } else {
               // With no listener, the article is published through the shared
               // WebRepository.articleInfo. postValue allows this from a background thread.
               WebRepository.articleInfo.postValue(article);
            }
            break;
         case 1:
            GcfBean gcf = (GcfBean)result;
            app.checks.AppUtils.checkNotNullParameter(gcf, "clazz");
            gcf.setType(type);
            ((GcfViewModel)target).dpValueResult.postValue(gcf);
            break;
         case 2:
            this.handleBookInfo((BookInfoBean)result);
            break;
         case 3:
            TabDataListBean tabData = (TabDataListBean)result;
            app.checks.AppUtils.checkNotNullParameter(tabData, "clazz");
            TagListViewModel tagList = (TagListViewModel)target;
            // A reply for a tab that is no longer selected is dropped, so a slow request cannot
            // overwrite the current tab's list. fail applies the same check.
            if(type != tagList.selectedTab) {
               return;
            }

            tagList.tagListCache.postValue(tabData);
            break;
         case 4:
            AccountDetailListBean detailList = (AccountDetailListBean)result;
            app.checks.AppUtils.checkNotNullParameter(detailList, "clazz");
            detailList.setType(type);
            IncomeViewModel income = (IncomeViewModel)target;
            income.vipIncomeData.postValue(detailList);
            break;
         default:
            this.handleBookInfo((BookInfoBean)result);
      }

   }

   public final void handleBookInfo(BookInfoBean bookInfo) {
      int kind = this.kind;
      int type = this.type;
      Object target = this.target;
      switch (kind) {
         case 2:
            app.checks.AppUtils.checkNotNullParameter(bookInfo, "clazz");
            LandscapeVideoPlayerActivity activity = (LandscapeVideoPlayerActivity)target;
            BookInfoBean currentBook = activity.bookInfoBean;
            // Replaces only the STS token of the activity's current book, then resumes playback at
            // the position carried in type.
            if(currentBook != null) {
               currentBook.setSts_token(bookInfo.getSts_token());
            }

            boolean logEnabled = AppLog.enabled;
            StringBuilder message = new StringBuilder("LandscapePlayer refreshSts ok region=");
            message.append(bookInfo.getSts_token().getRegion());
            AppLog.logError(message.toString());
            activity.playAt(type);
            break;
         default:
            app.checks.AppUtils.checkNotNullParameter(bookInfo, "clazz");
            SuperShortVideoView videoView = (SuperShortVideoView)target;
            // Stores the new token and the time it was fetched, then resumes playback at position
            // type.
            videoView.stsBean = bookInfo.getSts_token();
            videoView.stsFetchTime = System.currentTimeMillis();
            videoView.playVideoAt(type);
      }

   }

   @Override
   public void fail(int code, String msg) {
      int kind = this.kind;
      int type = this.type;
      Object target = this.target;
      switch (kind) {
         case 0:
            app.checks.AppUtils.checkNotNullParameter(msg, "msg");
            boolean articleLogEnabled = AppLog.enabled;
            JsonBuilder.log("getArticleInfo code:", code, " -msg:", msg);
            break;
         case 1:
            app.checks.AppUtils.checkNotNullParameter(msg, "msg");
            boolean dpValueLogEnabled = AppLog.enabled;
            JsonBuilder.log("", code, " msg:", msg);
            // The failure is also sent as an ERR log, with code and msg as two key/value pairs.
            WebRepository.api.logError("calDpValue", "code", String.valueOf(code), "msg", msg);
            break;
         case 2:
            app.checks.AppUtils.checkNotNullParameter(msg, "msg");
            boolean stsLogEnabled = AppLog.enabled;
            JsonBuilder.log("LandscapePlayer refreshSts fail code=", code, " msg=", msg);
            ((LandscapeVideoPlayerActivity)target).playAt(type);
            break;
         case 3:
            app.checks.AppUtils.checkNotNullParameter(msg, "msg");
            TagListViewModel tagList = (TagListViewModel)target;
            if(type != tagList.selectedTab) {
               return;
            }

            boolean tabLogEnabled = AppLog.enabled;
            JsonBuilder.log("getTabDataList code:", code, " msg:", msg);
            tagList.tagListLoading.postValue(msg);
            break;
         case 4:
            app.checks.AppUtils.checkNotNullParameter(msg, "msg");
            boolean incomeLogEnabled = AppLog.enabled;
            JsonBuilder.log("getVipIncomeLog fail code:", code, " msg:", msg);
            break;
         default:
            app.checks.AppUtils.checkNotNullParameter(msg, "msg");
            ((SuperShortVideoView)target).playVideoAt(type);
      }

   }

   public ContentCallback(KeyEvent.Callback target, int type, int kind) {
      this.kind = kind;
      this.target = target;
      this.type = type;
   }
}
