/*
 * Static helpers and two sharing methods that have nothing to do with each other: coroutine scope
 * builders, a cancel call and an activity check, a mapping from device language and country to the
 * app's language code, conversion of a billing Purchase into an AckModel, hex, math and map-size
 * utilities, and view-tag and map conversions. The sharing methods each build an ACTION_SEND
 * intent carrying either plain text or an image stream, ask the package manager which activities
 * can handle it, and aim the intent at one matching app. Only shareToTelegram builds its text with
 * getShareText. The only static state is the ioScope field and the constant arrays and symbols.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.telrenia.android.localnews.en.R;
import com.telrenia.paysdk.core.model.AckModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;

import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.Symbol;

import kotlin.jvm.functions.Function2;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CancellationException;

import payconfig.PaySdkConfig;

import androidx.savedstate.SavedStateRegistryOwner;

import kotlinx.coroutines.scheduling.DefaultScheduler;

import kotlin.text.StringsKt;

import kotlinx.coroutines.intrinsics.UndispatchedKt;
import kotlin.jvm.internal.Intrinsics;

public class ShareHelper {
    public static ShareHelper sharedInstance;
    /**
     * Each array position stands for one attribute, so anything reading these arrays by index
     * depends on this order.
     */
    public static final int[] COORDINATOR_LAYOUT = {R.attr.keylines, R.attr.statusBarBackground};
    public static final int[] COORDINATOR_LAYOUT_LAYOUT = {android.R.attr.layout_gravity, R.attr.layout_anchor,
            R.attr.layout_anchorGravity, R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge,
            R.attr.layout_keyline};
    /**
     * Each Symbol is its own object, so these markers are told apart by identity, not by their
     * text.
     */
    public static final Symbol EMPTY = new Symbol("EMPTY");
    public static final Symbol OFFER_SUCCESS = new Symbol("OFFER_SUCCESS");
    public static final Symbol OFFER_FAILED = new Symbol("OFFER_FAILED");
    public static final Symbol POLL_FAILED = new Symbol("POLL_FAILED");
    public static final Symbol ENQUEUE_FAILED = new Symbol("ENQUEUE_FAILED");
    public static final Symbol ON_CLOSE_HANDLER_INVOKED = new Symbol("ON_CLOSE_HANDLER_INVOKED");
    public static final ShareHelper INSTANCE = new ShareHelper();
    /**
     * Indexed by a nibble value from 0 to 15, giving its lowercase hex digit, for example index 12
     * gives 'c'.
     */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public ShareHelper() {}

    // Scope with its own job, running on the main dispatcher
    public static final CoroutineScope createMainScope() {
        // A SupervisorJob lets one failing child coroutine end without cancelling its siblings or
        // the scope itself.
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        DefaultScheduler defaultDispatcher = DefaultScheduler.INSTANCE;
        MainCoroutineDispatcher mainDispatcher = MainDispatcherLoader.dispatcher;
        // Adding the main dispatcher to the job gives a context whose coroutines resume on the
        // main thread and can all be cancelled through this one job.
        CoroutineContext context = job.plus(mainDispatcher);
        return new ContextScope(context);
    }

    public static final void cancel(CoroutineScope scope, CancellationException cause) {
        // A scope whose context holds no Job cannot be cancelled, so that case throws
        // IllegalStateException rather than being ignored quietly.
        Job job = scope.getCoroutineContext().get(Job.Key);
        if (job == null) {
            throw new IllegalStateException(("Scope cannot be cancelled because it does not have a job: " + scope)
                    .toString());
        }
        job.cancel(cause);
    }

    public static final Object coroutineScope(Function2 block, Continuation continuation) {
        // The ScopeCoroutine takes the caller's context and continuation, so the block runs as a
        // child of the caller and the caller waits for it.
        ScopeCoroutine coroutine = new ScopeCoroutine<>(continuation.getContext(), continuation);
        // Starts the block at once on the current thread, returning its result if it finishes
        // without suspending, or the suspension marker otherwise.
        return UndispatchedKt.startUndispatchedOrReturn(coroutine, coroutine, block);
    }

    // Maps a language and country code to the language code used by the app
    public static String localeCode(String language, String country) {
        // Returns "ru" when the country is one of the nine listed codes or the language is ru in
        // any case, for example ("en", "KZ") gives "ru" before any later check runs.
        if ((!"AM".equals(country) && !"GE".equals(country) && !"UA".equals(country) && !"TJ".equals(country)
                && !"KZ".equals(country) && !"BY".equals(country) && !"AZ".equals(country) && !"TM".equals(country)
                && !"KG".equals(country) && !"ru".equalsIgnoreCase(language) ? 0 : 1) != 0) {
            return "ru";
        }
        // Chinese maps to a regional code only for CN and TW; ("zh", "HK") passes every check and
        // comes back unchanged as "zh".
        if ("zh".equals(language) && "CN".equals(country)) {
            return "zh_CN";
        }
        if ("zh".equals(language) && "TW".equals(country)) {
            return "zh_TW";
        }
        if ("ko".equals(language)) {
            return "kr";
        }
        if ("in".equals(language)) {
            return "id";
        }
        if ("ja".equals(language)) {
            return "jp";
        }
        if ("ar".equals(language)) {
            return "arb";
        }
        if ("vi".equals(language)) {
            return "vn";
        }
        if ("ua".equals(language)) {
            return "uk";
        }
        if ("pt".equals(language)) {
            return "pt_br";
        }
        // Any language not matched above is returned as given, so ("fr", "FR") gives "fr".
        return "es".equals(language) ? "es_la" : language;
    }

    public static AckModel buildAckModel(Purchase purchase, int state, String tag, String extra) {
        // A null purchase gives a null model instead of an exception, so callers must handle null.
        if (purchase == null) {
            return null;
        }
        com.android.billingclient.api.AccountIdentifiers accountIdentifiers = purchase.getAccountIdentifiers();
        // When the purchase has no account identifiers, an empty string is passed as the account
        // id.
        String accountId = accountIdentifiers != null ? (String) accountIdentifiers.getObfuscatedAccountId() : "";
        // Only the first SKU of the purchase goes into the model, together with the caller's
        // state, tag and extra and the shared config's extraInfo.
        return new AckModel(purchase.getPackageName(), (String) purchase.getSkus().get(0), purchase.getPurchaseToken(), accountId,
                purchase.getOrderId(), purchase.getDeveloperPayload(), state, tag, extra,
                PaySdkConfig.instance.extraInfo);
    }

    /**
     * Returns true only when a Telegram activity was found and the chooser was started; with no
     * match, or on any exception, it returns false and nothing is opened.
     */
    public boolean shareToTelegram(Context context, String newsTitle, String link, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(newsTitle, "newsTitle");
        boolean shared = false;
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            if (uri == null) {
                intent.setType("text/plain");
            } else {
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.STREAM", uri);
            }
            intent.putExtra("android.intent.extra.TEXT", getShareText(context, newsTitle, link));
            // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
            // attached image URI.
            intent.addFlags(1);
            Iterable activities = context.getPackageManager().queryIntentActivities(intent, 0);
            Intrinsics.checkNotNullExpressionValue(activities, "context.packageManager.q\u2026tentActivities(intent, 0)");
            Iterator iterator = activities.iterator();
            Object match;
            String packageName;
            // Walks the resolvers in order and stops at the first one whose package name contains
            // the messenger package; when the list runs out, match is left null.
            do {
                boolean hasNext = iterator.hasNext();
                match = null;
                if (!hasNext) {
                    break;
                }
                match = iterator.next();
                packageName = ((ResolveInfo) match).activityInfo.packageName;
                Intrinsics.checkNotNullExpressionValue(packageName, "resolveInfo.activityInfo.packageName");
            } while (!StringsKt.contains(packageName, "org.telegram.messenger", false));
            ResolveInfo info = (ResolveInfo) match;
            if (info != null) {
                intent.setPackage(info.activityInfo.packageName);
                // setPackage limits the chooser to the matched app, and the chooser's title comes
                // from the App_Share string.
                context.startActivity(Intent.createChooser(intent,
                        context.getString(com.telrenia.android.localnews.en.R.string.App_Share)));
                shared = true;
            }
            return shared;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return shared;
    }

    // Opens the Twitter composer if installed, otherwise the web intent
    public boolean shareToTwitter(Context context, String newsTitle, String link, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(newsTitle, "newsTitle");
        // Starts true because every path that reaches startActivity, web fallback included, counts
        // as shared; only a thrown exception turns it false.
        boolean shared = true;
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            if (uri == null) {
                intent.setType("text/plain");
            } else {
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.STREAM", uri);
            }
            // The text is the title inside corner brackets followed right away by the link, for
            // example title "Rain" and link L give "【Rain】L".
            intent.putExtra("android.intent.extra.TEXT", "\u3010" + newsTitle + "\u3011" + link);
            // Flag 65536 is MATCH_DEFAULT_ONLY, so only activities that accept the default
            // category are listed.
            Iterable activities = context.getPackageManager().queryIntentActivities(intent, 65536);
            Intrinsics.checkNotNullExpressionValue(activities, "context.packageManager.q\u2026nager.MATCH_DEFAULT_ONLY)");
            Iterator iterator = activities.iterator();
            Object match;
            int found;
            do {
                boolean hasNext = iterator.hasNext();
                match = null;
                if (!hasNext) {
                    break;
                }
                match = iterator.next();
                ActivityInfo activityInfo = ((ResolveInfo) match).activityInfo;
                String packageName = activityInfo.packageName;
                Intrinsics.checkNotNullExpressionValue(packageName, "acInfo.packageName");
                // An activity matches only when its package starts with the Twitter package and
                // its class name, lowercased, contains "composer"; other activities in that
                // package are passed over.
                if (StringsKt.startsWith(packageName, "com.twitter.android", false)) {
                    String name = activityInfo.name;
                    Intrinsics.checkNotNullExpressionValue(name, "acInfo.name");
                    Locale locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                    String lowerName = name.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase(locale)");
                    Locale composerLocale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(composerLocale, "getDefault()");
                    String composer = "composer".toLowerCase(composerLocale);
                    Intrinsics.checkNotNullExpressionValue(composer, "this as java.lang.String).toLowerCase(locale)");
                    if (StringsKt.contains(lowerName, composer, false)) {
                        found = 1;
                        continue;
                    }
                }
                found = 0;
            } while (found == 0);
            ResolveInfo info = (ResolveInfo) match;
            if (info != null) {
                ActivityInfo activityInfo = info.activityInfo;
                intent.setClassName(activityInfo.packageName, activityInfo.name);
            } else {
                // With no composer found, a VIEW intent to the tweet web URL replaces the SEND
                // intent, so any attached image is dropped; title and link are URI-encoded, so a
                // space becomes %20.
                String tweetUrl = String.format("https://twitter.com/intent/tweet?text=%s&url=%s",
                        Arrays.copyOf(new Object[]{Uri.encode(newsTitle), Uri.encode(link)}, 2));
                Intrinsics.checkNotNullExpressionValue(tweetUrl, "format(format, *args)");
                Uri tweetUri = Uri.parse(tweetUrl);
                intent = new Intent("android.intent.action.VIEW", tweetUri);
            }
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity.
            intent.addFlags(268435456);
            context.startActivity(intent);
            return shared;
        } catch (Throwable e) {
            e.printStackTrace();
            shared = false;
        }
        return shared;
    }

    /**
     * Both extra constructors ignore their argument; the class has no instance fields, so every
     * instance acts the same.
     */
    public ShareHelper(Object ignored) {}

    public ShareHelper(int ignored) {}

    // Scope on the IO dispatcher, shared by background work
    public static final CoroutineScope ioScope = createScopeWithDefault(Dispatchers.getIO());

    /**
     * Each call makes a new scope with its own job, so cancelling it does not touch the shared
     * ioScope.
     */
    public static final CoroutineScope createIoScope() {
        return createScopeWithDefault(Dispatchers.getIO());
    }

    // Adds a job to the context when it has none
    public static final CoroutineScope createScopeWithDefault(CoroutineContext context) {
        // Dispatchers.IO carries no Job, so a plain Job is added; unlike a supervisor, one failing
        // child then cancels the whole scope. A context that already has a Job is used as given.
        return new ContextScope(context.get(Job.Key) == null
                ? context.plus(JobKt.Job(null)) : context);
    }

    /**
     * Accepts 0-9, a-f and A-F and throws IllegalArgumentException for any other character.
     */
    public static final int hexDigitValue(char ch) {
        int value;
        if ('0' > ch || '9' < ch) {
            int base = 97;
            if ('a' > ch || 'f' < ch) {
                base = 65;
                if ('A' > ch || 'F' < ch) {
                    throw new IllegalArgumentException("Unexpected hex digit: " + ch);
                }
            }
            // Letters count from ten past their base, for example 'c' is 99 - 97 + 10 = 12 and 'C'
            // is 67 - 65 + 10 = 12.
            value = ch - base + 10;
        } else {
            value = ch - 48;
        }
        return value;
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        // Math.hypot avoids overflow in the squared terms; for example (0,0) to (3,4) gives 5.
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    public static final boolean isActive(CoroutineScope scope) {
        CoroutineContext context = scope.getCoroutineContext();
        Job job = context.get(Job.Key);
        // A scope with no Job can never be cancelled, so it is reported as active.
        return job != null ? job.isActive() : true;
    }

    public static float lerp(float start, float end, float fraction) {
        // The fraction is not clamped: 0 gives start, 1 gives end, for example start 10, end 20
        // and fraction 0.25 give 12.5, and values outside 0 to 1 extrapolate.
        return fraction * end + (1.0F - fraction) * start;
    }

    // Initial hash map capacity for the expected number of entries
    public static final int mapCapacity(int expectedSize) {
        // Negative sizes come back unchanged; 0 to 2 add one; up to 2^30 - 1 the size is divided
        // by the 0.75 load factor plus one, so 12 gives 17 and no resize happens at 12 entries;
        // larger sizes give Integer.MAX_VALUE.
        if (expectedSize >= 0) {
            if (expectedSize < 3) {
                expectedSize++;
            } else if (expectedSize < 1073741824) {
                expectedSize = (int) (expectedSize / 0.75F + 1.0F);
            } else {
                expectedSize = Integer.MAX_VALUE;
            }
        }
        return expectedSize;
    }

    public static final void setSavedStateRegistryOwner(View view, SavedStateRegistryOwner owner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Storing the owner under this tag id lets code that reads the view's tag by the same id
        // find it; passing null clears it.
        view.setTag(com.telrenia.android.localnews.en.R.id.view_tree_saved_state_registry_owner, owner);
    }

    public static final Map toSingletonMap(Map map) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        // Keeps only the first entry the iterator returns; an empty map makes next() throw
        // NoSuchElementException.
        Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
        Map singleton = Collections.singletonMap(entry.getKey(), entry.getValue());
        Intrinsics.checkNotNullExpressionValue(singleton, "with(entries.iterator().\u2026ingletonMap(key, value) }");
        return singleton;
    }

    public String getShareText(Context context, String newsTitle, String link) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(newsTitle, "newsTitle");
        // Fills the share-text format with the app's name and the title, then adds the link on a
        // new line.
        return context.getString(com.telrenia.android.localnews.en.R.string.App_Share_ShareText,
                context.getString(com.telrenia.android.localnews.en.R.string.App_Name_Real), newsTitle) + "\n" + link;
    }
}
