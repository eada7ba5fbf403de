/*
 * Adapts four callback interfaces to one object whose owner and kind decide what each callback
 * does. A query result runs the owner as a Runnable on success. An activity result finishes either
 * the notification permission dialog (kind 8) or the location permission step of a guide activity.
 * A refresh reloads comments or local news depending on kind, and the transform executes the owner
 * string as SQL on the given database. The owner is cast to the type the active callback expects,
 * so a mismatched kind and owner fails with ClassCastException.
 */
package app.callbacks2;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.content.Context;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.encoders.EncodingException;
import com.telrenia.android.localnews.core.eventbus.AllPermissionOpenEvent;
import com.telrenia.android.localnews.en.R;
import com.telrenia.android.localnews.service.NotificationService;
import com.telrenia.android.localnews.ui.comment.CommentListActivity;
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity;
import com.optimobi.ads.admanager.log.AdLog;
import com.tencent.mmkv.MMKV;

import app.dialog.NotificationPermissionDialog2;
import qe.LocalNewsFragment;
import app.location2.CityLocator;
import notification.NotificationHelper;
import app.utils.PermissionUtil;
import app.utils.UpEventUtils;
import app.ad.AdPaid;
import eventbus.EventBus;
import eventbus.EventBusHolder;
import android.database.sqlite.SQLiteDatabase;
import app.utils.TaskScheduler;
import app.transform.Transformer;
import mycontent.MyContentCommentFragment;
import paysdk.QueryResultListener;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import kotlin.jvm.internal.Intrinsics;

public final class TaskWrapper implements Transformer, SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback, QueryResultListener {
    /**
     * Callback target whose type depends on the callback and kind: a Runnable, dialog, activity,
     * fragment or SQL string.
     */
    public final Object owner;
    /**
     * Chooses the branch in onActivityResult and onRefresh; apply ignores it.
     */
    public final int kind;

    public TaskWrapper(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onQueryResult(boolean o, List list) {
        Runnable r = (Runnable) owner;
        // The result list is not read; only the success flag decides whether the owner runs.
        if (o) {
            r.run();
        }
    }

    @Override
    public void onActivityResult(Object o) {
        switch (this.kind) {
            case 8:
                NotificationPermissionDialog2 this$0 = (NotificationPermissionDialog2) owner;
                int i0 = NotificationPermissionDialog2.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Only when notifications are now enabled does it notify the helper, broadcast if
                // every permission is open, start the service and track the grant; the dialog is
                // dismissed either way.
                if (PermissionUtil.isNotificationEnabled(this$0.requireContext())) {
                    NotificationHelper.INSTANCE.onPermissionEnabled(this$0.requireContext());
                    if (PermissionUtil.isAllPermissionOpen(this$0.requireContext())) {
                        AllPermissionOpenEvent event = new AllPermissionOpenEvent();
                        // The bus is read from a holder and may be absent, in which case the
                        // all-permission event is dropped.
                        EventBus bus = (EventBus) EventBusHolder.bus.get();
                        if (bus != null) {
                            bus.post(AllPermissionOpenEvent.class.getName(), event);
                        }
                    }
                    NotificationService.Companion.startIfNeeded(this$0.requireContext());
                    UpEventUtils.INSTANCE.trackSubBehavior("AllowNotice_Permission_Opened", "location", "FullScreen");
                }
                this$0.dismiss();
                break;
            default:
                NewGuideLocationActivity activity = (NewGuideLocationActivity) owner;
                Boolean granted = (Boolean) o;
                NewGuideLocationActivity.Companion companion = NewGuideLocationActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                boolean shouldShow = false;
                // Zero is PackageManager.PERMISSION_GRANTED, so any other value means coarse
                // location is not held.
                int fg = ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION");
                int i1 = 0;
                if (fg != 0) {
                    // Not granted with no rationale to show counts as a final refusal, which is
                    // also what Android returns once the user has chosen not to be asked again.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_COARSE_LOCATION")) {
                        i1 = 1;
                    } else {
                        i1 = 0;
                    }
                }
                // Granted, or not granted but with a rationale to show, falls through to the check
                // below.
                shouldShow = i1 != 0;
                if (shouldShow) {
                    UpEventUtils.INSTANCE.trackSubBehavior("LocationpermissionsDialoge_Reject_Click", "From", activity.getSource());
                    activity.onPermissionDenied();
                    break;
                }
                Context appContext = activity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(appContext, "applicationContext");
                // Checked again against the application context; a refusal that still allows a
                // rationale ends up in the denied branch below.
                boolean granted2 = ContextCompat.checkSelfPermission(appContext, "android.permission.ACCESS_COARSE_LOCATION") == 0;
                if (granted2) {
                    try {
                        // A storage failure here is only printed, so granting continues with the
                        // city lookup and the activity callback.
                        MMKV.defaultMMKV().encode("location_permisson_key", true);
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                    UpEventUtils.INSTANCE.trackSubBehavior("LocationpermissionsDialoge_Agree_Click", "From", activity.getSource());
                    CityLocator.LocationStore iL = CityLocator.LocationStore;
                    iL.locateCity(activity);
                    activity.onPermissionGranted();
                } else {
                    UpEventUtils.INSTANCE.trackSubBehavior("LocationpermissionsDialoge_Reject_Click", "From", activity.getSource());
                    activity.onPermissionDenied();
                }
                break;
        }
    }

    @Override
    public Object apply(Object o) {
        try {
            switch(this.kind) {
                default:
                case 0:
                    String sid = (String) owner;
                    ((SQLiteDatabase) o).execSQL(sid);
                    return null;
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, checked or not, rather than wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onRefresh() {
        switch (this.kind) {
            case 7:
                CommentListActivity this$0 = (CommentListActivity) owner;
                CommentListActivity.CommentListLauncher commentListLauncher = CommentListActivity.LAUNCHER;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.loadComments(true);
                break;
            case 9:
                LocalNewsFragment this$02 = (LocalNewsFragment) owner;
                int i0 = LocalNewsFragment.DUMMY_INDEX;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Queues a load with argument 1, then records the show event and the refresh
                // click, the latter tagged with the localized home-local label.
                this$02.enqueueLoad(1);
                UpEventUtils.INSTANCE.trackSimpleEvent("Home_Local_Show");
                UpEventUtils.INSTANCE.trackSubBehavior("Sum_Refresh_Click","From",this$02.getString(R.string.App_Home_Local));
                break;
            default:
                MyContentCommentFragment this$01 = (MyContentCommentFragment) owner;
                int i = MyContentCommentFragment.FIRST_PAGE;
                Intrinsics.checkNotNullParameter(this$01, "this$0");
                this$01.loadComments(true);
                break;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable escapes as is; the RuntimeException
        // return type only lets callers write throw, as this method never returns normally.
        throw (T) thrown;
    }
}
