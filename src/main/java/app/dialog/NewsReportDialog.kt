/*
 * Offers three report actions for one news item, and a tap on the root dismisses the dialog. "Not
 * interested" and "fake news" each log an event with fromSource, pass the news to
 * LikeShareView.helper when news is set, and dismiss. The custom option shows a separate report
 * dialog on hostFragmentManager and then copies the source and news id into it. Without a host
 * manager it only logs and dismisses. The caller sets news, hostFragmentManager and fromSource
 * before any click.
 */
package app.dialog

import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import app.binding.NewsReportBinding
import androidx.viewbinding.ViewBinding
import observers.BaseBindingDialog
import app.utils.NewsViewUtils
import app.utils.UpEventUtils
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.widget.LikeShareView

class NewsReportDialog : BaseBindingDialog<ViewBinding>() {

    var news: News? = null

    var hostFragmentManager: FragmentManager? = null

    /**
     * One instance is created with this dialog and reused for every custom-report click.
     */
    var otherReportDialog = CustomReportDialogFragment()

    var fromSource = ""

    override fun setupViews() {
        // Do nothing
    }

    override fun createBinding(): ViewBinding {
        return NewsReportBinding.inflate(LayoutInflater.from(context))
    }

    override fun setupListeners() {
        (mBinding as? NewsReportBinding)?.apply {
            NewsViewUtils.setDebouncedClickListener(this.actionNoInterested) {
                UpEventUtils.trackSubBehavior("Sum_NoneInterested_NoneInterested_Click", "From", fromSource)
                // A null news still logs and dismisses, but nothing is reported.
                news?.let {
                    LikeShareView.helper.makeNoInterested(it)
                }
                dismissDialog()
            }

            NewsViewUtils.setDebouncedClickListener(this.actionFakeNews) {
                UpEventUtils.trackSubBehavior("Sum_NoneInterested_FailNews_Click", "From", fromSource)
                news?.let {
                    LikeShareView.helper.reportFake(it)
                }
                dismissDialog()
            }

            NewsViewUtils.setDebouncedClickListener(this.actionCustomReport) {
                UpEventUtils.trackSubBehavior("Sum_NoneInterested_Others_Click", "From", fromSource)
                hostFragmentManager?.let {
                    // Copied into locals before the apply block, where unqualified names resolve
                    // against otherReportDialog first.
                    val currentSource = fromSource
                    // With no news set, the id passed on is 0L.
                    val currentNewsId = news?.newsId ?: 0L
                    otherReportDialog.apply {
                        // The dialog is shown first, and its source and newsId are assigned right
                        // after the show call.
                        showDialog(it)
                        UpEventUtils.trackSubBehavior("Sum_NoneInterested_OthersInputDialog_Show", "From", currentSource)
                        source = currentSource
                        newsId = currentNewsId
                    }
                }
                dismissDialog()
            }

            NewsViewUtils.setDebouncedClickListener(this.root) {
                dismissDialog()
            }
        }
    }
}
