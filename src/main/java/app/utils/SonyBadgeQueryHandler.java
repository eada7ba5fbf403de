/*
 * AsyncQueryHandler whose worker thread catches runtime exceptions from a query and posts them
 * back to the calling handler as the message result. The calling handler recognises a
 * RuntimeException result, looks up this app's launcher activity name and reports the error with
 * that name to CrashReporter. Messages without such a result go through the normal
 * AsyncQueryHandler dispatch. createHandler is the hook that installs the forwarding worker
 * handler.
 */
package app.utils;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telrenia.android.localnews.NewsApplication;

public final class SonyBadgeQueryHandler extends AsyncQueryHandler {
    public SonyBadgeQueryHandler(ContentResolver contentResolver) {
        super(contentResolver);
    }

    // A failed query is reported together with the launcher activity name instead of crashing.
    @Override
    public final void handleMessage(Message message) {
        Object obj = message.obj;
        if ((obj instanceof AsyncQueryHandler.WorkerArgs) && (((AsyncQueryHandler.WorkerArgs) obj).result instanceof RuntimeException)) {
            RuntimeException runtimeException = (RuntimeException) ((AsyncQueryHandler.WorkerArgs) message.obj).result;
            try {
                Context application = NewsApplication.helper.getApplication();
                PackageManager packageManager = application.getPackageManager();
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.setPackage(application.getPackageName());
                intent.addCategory("android.intent.category.LAUNCHER");
                ResolveInfo resolveInfo = null;
                try {
                    // 65536 is PackageManager.MATCH_DEFAULT_ONLY; when no default-category
                    // launcher matches, the lookup is retried with no flags.
                    resolveInfo = packageManager.resolveActivity(intent, 65536);
                    if (resolveInfo == null) {
                        resolveInfo = packageManager.resolveActivity(intent, 0);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                // When neither lookup resolves, the report text ends in null.
                ActivityInfo activityInfo = resolveInfo != null ? resolveInfo.activityInfo : null;
                CrashReporter.INSTANCE.report("Sony badge Error launch:" + (activityInfo != null ? activityInfo.name : null), runtimeException);
                // This rethrow is caught by the surrounding catch, so the exception ends up
                // printed and the message is not passed to the normal dispatch.
                throw runtimeException;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // Normal results, and any obj that is not WorkerArgs, reach the standard dispatch to the
        // completion callbacks.
        super.handleMessage(message);
    }

    @Override
    public final Handler createHandler(Looper looper) {
        // AsyncQueryHandler calls this to build the handler for its worker looper, so queries run
        // through the forwarding handler instead of the stock one.
        return new ExceptionForwardingWorkerHandler(looper);
    }

    // Hands exceptions from the worker thread back to the main handler as the query result.
    public final class ExceptionForwardingWorkerHandler extends AsyncQueryHandler.WorkerHandler {
        public ExceptionForwardingWorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {
            try {
                super.handleMessage(message);
            } catch (RuntimeException e) {
                // Reuses the same WorkerArgs and copies what (the token) and arg1 (the operation),
                // so the calling handler can route the reply like a normal result.
                AsyncQueryHandler.WorkerArgs workerArgs = (AsyncQueryHandler.WorkerArgs) message.obj;
                Message obtainMessage = workerArgs.handler.obtainMessage(message.what);
                workerArgs.result = e;
                obtainMessage.obj = workerArgs;
                obtainMessage.arg1 = message.arg1;
                obtainMessage.sendToTarget();
            }
        }
    }
}
