/*
 * Runs one of two deferred jobs chosen by kind, with context and extra cast to the types that job
 * needs. Kind 1 hands a callback to a share activity and then clears its pending action. Every
 * other kind stores an ad payment as revenue and maps the day's total against server thresholds to
 * a level. It then fires one level-up report per level gained since the last recorded one. Any
 * failure in the revenue path is caught, so that path never throws out of run.
 */
package app.callbacks2;

import android.content.Context;

import com.telrenia.android.localnews.ui.share.ShareAppActivity;
import com.optimobi.ads.admanager.log.AdLog;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.ad.AdPaid;
import app.ad.config.AdConfigManager;
import app.ad.data.AdConfig;
import app.ad.sdk.AdSdkManager;
import app.ad.tracking.RevenueTracker;
import app.dates.DayKeys;
import kotlin.jvm.functions.Function1;
import app.prefs.IntPrefs;
import app.revenue.RevenueStore;
import app.taichi.TaichiStore;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 1 runs a pending share action, and any other kind records ad revenue and reports level
 * rises.
 */
public final class RevenueRunnable implements Runnable {

    public final int kind;
    /**
     * Either the share activity (kind 1) or an Android Context (any other kind).
     */
    public final Object context;
    /**
     * Either the callback to run with the share URI (kind 1) or the AdPaid event (any other kind).
     */
    public final Object extra;

    public RevenueRunnable(Object context, Object extra, int kind) {
        this.kind = kind;
        this.context = context;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ShareAppActivity this$0 = (ShareAppActivity) context;
                Function1 afterUriRun = (Function1) extra;
                ShareAppActivity.Companion companion = ShareAppActivity.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(afterUriRun, "$afterUriRun");
                this$0.runWithShareUri(afterUriRun);
                // Cleared only after runWithShareUri returns, so if that call throws the pending
                // action stays set.
                this$0.setPendingShareAction(null);
                break;
            default:
                Context context = (Context) this.context;
                AdPaid adPaid = (AdPaid) extra;
                try {
                    TaichiStore.init(context);
                    Objects.requireNonNull(adPaid);
                    // Divides paid_value by 1000 at nine decimal places, rounding mode 4 being
                    // HALF_UP, so 1500 becomes 1.500000000. Revenue is stored before the threshold
                    // check, so it accrues even when no thresholds are configured.
                    RevenueStore.addRevenue(context, new BigDecimal(adPaid.paid_value).divide(new BigDecimal(1000), 9, 4));
                    AdConfig config = AdConfigManager.getInstance().config;
                    List<Double> levelRulesX = config.revenueThresholds;

                    if (levelRulesX == null || levelRulesX.isEmpty()) {
                        AdLog.d("taiji  uarx未下发或下发分级不为5, uarx:");
                        return;
                    }
                    if (AdSdkManager.getInstance().tracker != null) {
                        ((RevenueTracker) AdSdkManager.getInstance().tracker).onRevenueAdded();
                    }
                    BigDecimal bigDecimal = RevenueStore.getDailyRevenue(context);
                    final double revenue = bigDecimal.doubleValue();
                    AdLog.d("taiji 按天累计收益 TaiChiManager : User Ad Revenue : " + bigDecimal);
                    int revenueLevel = -1;  // 当前收益等级
                    int length = levelRulesX.size();

                    // Takes the first threshold the day's revenue reaches and counts levels from
                    // the end: with thresholds [0.5, 0.3, 0.1] and revenue 0.35, index 1 matches
                    // and the level is 3 - 1 = 2; below every threshold it stays -1.
                    for (int i2 = 0; i2 < length; i2++) {
                        if (revenue >= levelRulesX.get(i2)) {
                            revenueLevel = length - i2;
                            break;
                        }
                    }
                    AdLog.d("taiji 当前收益等级: " + revenueLevel + "   服务器下发的uarx阀值:" + levelRulesX);
                    if (revenueLevel < 0) {
                        return;
                    }
                    int recentRuleLevel = 0;
                    // The previous level comes from a date-keyed preference, so it starts at 0 on
                    // a new day or when nothing is stored.
                    Integer cacheRecentRuleLevel = IntPrefs.getInt(context, DayKeys.todayKey() + "_topx_level");
                    if (cacheRecentRuleLevel != null ) {
                        recentRuleLevel = cacheRecentRuleLevel;
                    }
                    AdLog.d("taiji 最近的收益等级: " + recentRuleLevel);
                    if (recentRuleLevel >= revenueLevel) {
                        return;
                    }
                    // Reports each skipped level separately: going from level 1 to level 3 gives
                    // two onLevelUp calls, for levels 2 and 3.
                    for (int i = recentRuleLevel+1; i <= revenueLevel; i++) {
                        int totalLevel = i;
                        AdLog.d("taiji 单日累计收益达到阀值, 上报等级上升事件  level: " + totalLevel);
                        try {
                            if (AdSdkManager.getInstance().tracker != null) {
                                ((RevenueTracker) AdSdkManager.getInstance().tracker).onLevelUp();
                            }
                        } catch (Throwable th) {
                            // ignore上报错不影响别的等级的上报
                        }
                    }
                    // Reached only when the level rose, after every report has been attempted.
                    TaichiStore.saveLevel(context, revenueLevel);   // 更新缓存
                } catch (Throwable th) {

                }
                break;
        }
    }
}
