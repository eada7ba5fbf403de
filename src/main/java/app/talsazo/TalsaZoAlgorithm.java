/*
 * Chooses which ads a placement requests and keeps two saved tier picks that move up or down a
 * ranked candidate list. buildTalsaZoList treats the first three configured ads as fixed anchors
 * (high, middle, floor) and sorts the rest by weight eCPM. It then adds a tier-1 and a tier-2
 * candidate, taken from saved TalsaZoState entries or chosen against predicted eCPM thresholds.
 * After a load, notifyLoadResult passes the result for a tier ad to checkUpgradeOrDowngrade, which
 * keeps a four-result success window and calls upgradeLevel or moves the tier one place down. Tier
 * state lives in AdSlotStore, keyed by placement, platform and slot index 0 (tier 1) or 1 (tier
 * 2), and several paths set the static hasChanged flag when they alter it.
 */
package app.talsazo;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import com.optimobi.ads.ad.data.ControllerData;
import com.optimobi.ads.ad.data.GroupData;
import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.admanager.log.AdLog;

import app.ad.config.AdConfigManager;
import report.AdEventReporter;
import app.runtime.AppContextHolder;
import sdk.AdSdkManager;
import slot.AdSlotStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * 新CloudSmith算法调度
 */
public final class TalsaZoAlgorithm {
    private static final String TAG_NAME = "algorithm";
    /**
     * Event types passed to AdEventReporter.reportEvent: 1 when upgradeLevel moves a tier up, 2
     * when checkUpgradeOrDowngrade moves it down.
     */
    private static final int AD_CLOUD_SMITH_2_0_NEW_UP_GRADE = 1;
    private static final int AD_CLOUD_SMITH_2_0_NEW_DOWN_GRADE = 2;

    /**
     * Set to true by tier moves, tier resets and the exception fallback, and never set back to
     * false in this class, so it stays true until code elsewhere clears it.
     */
    public static boolean hasChanged = false;

    /**
     * 判断是否需要升降级
     */
    public static void checkUpgradeOrDowngrade(boolean isSucceeded, UUID uuid, OptAdInfoInner cacheAd, TalsaZoState state, int floor) {
        // floor is the slot index, 0 for tier 1 and 1 for tier 2, and state is the TalsaZoState
        // already stored for that slot; a null cacheAd does nothing.
        if (cacheAd != null) {
            // One-based tier number, used only in log text.
            int mFloor = floor + 1;
            String placementId = cacheAd.getPlacementId();
            int platformId = cacheAd.getPlatformId();
            ControllerData controllerData;
            if (isSucceeded) {
                // The slot written is requestCount modulo 4 taken before the increment, so
                // successHistory works as a ring of the last four results; for example
                // requestCount 6 writes slot 2 and leaves the count at 7.
                state.currentIndex = state.requestCount++ % 4;
                // The rate rises by 25 only when the slot being overwritten held a failure, so a
                // success over a slot that already holds 1 leaves it unchanged; the clamp keeps it
                // within 0 to 100.
                if (state.successHistory.get(state.currentIndex) == 0) {
                    state.successRate = state.successRate + 25;
                    if (state.successRate > 100) {
                        state.successRate = 100;
                    }
                }
                // Once a success leaves the rate at 50 or more, the protection flag is cleared,
                // and buildTalsaZoList stops adding a protection ad for tier 1.
                if (state.successRate >= 50) {
                    state.protectionRequired = false;
                }
                state.successHistory.set(state.currentIndex, 1);
                AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 第" + mFloor + "档 请求成功，当前请求次数：" + state.requestCount + " 最近4次成功率：" + state.successRate);
            } else {
                // Worked failure: history 1,0,1,1 with rate 75 and count 6 overwrites slot 2,
                // which held 1, so the rate drops to 50 and the history becomes 1,0,0,1.
                state.currentIndex = state.requestCount++ % 4;
                if (state.successHistory.get(state.currentIndex) == 1) {
                    state.successRate = state.successRate - 25;
                    if (state.successRate < 0) {
                        state.successRate = 0;
                    }
                }
                state.successHistory.set(state.currentIndex, 0);
                AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 第" + mFloor + "档请求失败，当前请求次数：" + state.requestCount + " 最近4次成功率：" + state.successRate);
            }
            // Moves wait until four results have been recorded. At least 3 of the last 4
            // succeeding (75) moves up, at most 1 of 4 (25) moves down, and exactly 50 only writes
            // the counters back. A completed move stores a fresh TalsaZoState for the new
            // instance, so its window starts over.
            if (state.requestCount >= 4 && state.successRate >= 75) {
                AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 第" + mFloor + "档 发生升级");
                upgradeLevel(uuid, cacheAd, floor);
            } else if (state.requestCount >= 4 && state.successRate <= 25) {
                AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 第" + mFloor + "档 发生降级");
                Context context = AppContextHolder.getInstance().getAppContext();
                // The candidate list is rebuilt from the current placement config. Positions 0 to
                // 2 are the anchors, and only entries from index 3 on can hold a tier.
                controllerData = AdConfigManager.getInstance().getControllerData(context, placementId);
                if (controllerData != null && controllerData.getGroups() != null && !controllerData.getGroups().isEmpty()) {
                    // 获取所有广告
                    List<OptAdInfoInner> allAds = flattenAds(controllerData);
                    // 如果广告列表长度不大于3，直接返回
                    if (allAds.size() <= 3) {
                        // With three or fewer ads there are no tier candidates, so nothing moves.
                        return;
                    }
                    // 第三位以后的广告
                    List<OptAdInfoInner> remainingAds = allAds.subList(3, allAds.size());
                    // 对待选择列表进行排序
                    sortByWeightEcpm(remainingAds);
                    AdLog.d(TAG_NAME, "[新CS][升降级][" + placementId + "] 待选择列表：" + AdListFormatter.format(remainingAds));
                    // 遍历，查找当前广告的位置
                    int currentAdIndex = -1;
                    // Matches by instance id, skips null entries and stops at the first hit.
                    for (int i = 0; i < remainingAds.size(); i++) {
                        if (remainingAds.get(i) != null && remainingAds.get(i).getInstanceId() == cacheAd.getInstanceId()) {
                            currentAdIndex = i;
                            break;
                        }
                    }
                    // 没找到
                    if (currentAdIndex == -1) {
                        AdLog.d(TAG_NAME, "[新CS][升降级][" + placementId + "] 待选择列表中未找到广告单元，清空数据，返回");
                        // The saved pick is no longer in the config, so the slot is cleared and a
                        // later buildTalsaZoList call chooses this tier again from thresholds.
                        AdSlotStore.save(placementId, platformId, floor, null);
                    } else if (currentAdIndex >= remainingAds.size() - 1) {
                        // The last entry in weight order has no lower neighbour, so the tier keeps
                        // its current ad.
                        AdLog.d(TAG_NAME, "[新CS][升降级][" + placementId + "] 是最后级，降无可降，返回");
                    } else {
                        // The candidate one place lower. Example: sorted tail A, B, C with this
                        // tier on B gives C, unless the other tier already holds C.
                        OptAdInfoInner nextAd = remainingAds.get(currentAdIndex + 1);
                        if (nextAd == null) {
                            AdLog.d(TAG_NAME, "[新CS][升降级][" + placementId + "] 下一级为空，返回");
                            return;
                        }
                        // 判断下一级是否被用
                        if (floor == 0) {
                            TalsaZoState state1 = AdSlotStore.get(placementId, platformId, 1);
                            if (state1 != null && nextAd.getInstanceId() == state1.instanceId) {
                                AdLog.d(TAG_NAME, "[新CS][升降级][" + placementId + "] 下一级被占，返回");
                                return;
                            }
                        } else if (floor == 1) {
                            TalsaZoState state1 = AdSlotStore.get(placementId, platformId, 0);
                            if (state1 != null && nextAd.getInstanceId() == state1.instanceId) {
                                AdLog.d(TAG_NAME, "[新CS][升降级][" + placementId + "] 下一级被占，返回");
                                return;
                            }
                        }
                        // protectionRequired is not set here; only an upgrade of tier 1 sets it.
                        TalsaZoState nextState = new TalsaZoState();
                        AdLog.d(TAG_NAME, "[新CS][升降级][" + placementId + "] 降到下一级：" + nextAd.getInstanceId());
                        nextState.instanceId = nextAd.getInstanceId();
                        // Stored under the same slot index, so the next notifyLoadResult for
                        // nextAd updates this tier.
                        AdSlotStore.save(placementId, platformId, floor, nextState);
                        // Reports the replaced ad and its replacement with event type 2, using the
                        // strategy id and country from the config.
                        AdEventReporter.reportEvent(controllerData.getStrategyId(), controllerData.getCountry(), placementId, cacheAd, uuid, nextAd, AD_CLOUD_SMITH_2_0_NEW_DOWN_GRADE);
                        hasChanged = true;
                    }
                }
            } else {
                // When the rate sits between the move thresholds, or fewer than four results
                // exist, the updated counters are saved back to the same slot.
                AdSlotStore.save(cacheAd.getPlacementId(), cacheAd.getPlatformId(), floor, state);
            }
        }
    }

    /**
     * 生成三方竞价的组合
     *
     * @param controllerData admob的广告组合
     * @return 最终的广告列表
     */
    public static List buildTalsaZoList(ControllerData controllerData) {
        // Returns an empty list when the config has no groups. Every other path that reaches the
        // end re-sorts finalList by weight eCPM, so the order in which the branches add ads does
        // not decide the result order.
        final String unKnow = "";
        if (controllerData.getGroups() == null || controllerData.getGroups().isEmpty()) {
            if (controllerData.getGroups() == null) {
                AdLog.d(new StringBuilder().append("c").append("  doTalsaZo controllerData.getGroups() 为null : ").append(controllerData.getPlacementId()).toString());
            } else {
                AdLog.d(new StringBuilder().append("c").append("  doTalsaZo controllerData.getGroups() size为0 : ").append(controllerData.getPlacementId()).toString());
            }
            return Collections.emptyList();
        }
        List<OptAdInfoInner> finalList = new ArrayList<>();
        String placementId = unKnow;
        List<OptAdInfoInner> allAds = flattenAds(controllerData);
        // With three or fewer ads, every ad is requested and no tier state is read or written.
        if (allAds.size() <= 3) {
            if (!allAds.isEmpty()) {
                placementId = allAds.get(0).getPlacementId();
                int platformId = allAds.get(0).getPlatformId();
            }
            finalList.addAll(allAds);
            AdLog.d(TAG_NAME, "[新CS][" + placementId + "] =====================");
            AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 配置小于三个，拉全配置");
        } else {
            // The first three flattened ads, in config order, are the fixed high, middle and floor
            // anchors; they are never re-sorted because only the tail from index 3 is.
            OptAdInfoInner admobHigh = allAds.get(0);
            OptAdInfoInner admobMiddle = allAds.get(1);
            OptAdInfoInner admobFloor = allAds.get(2);
            double admobHighPredictEcpm;
            double admobMiddlePredictEcpm;
            double admobFloorPredictEcpm;
            int platformId = 0;
            // Any Throwable from here on falls into the catch below, which returns the three
            // anchors and clears all tier state.
            try {
                // Predicted eCPMs are read per instance from AdSlotStore; in this method any value
                // at or below 1E-12 counts as unknown.
                admobHighPredictEcpm = AdSlotStore.getPredictEcpm(admobHigh.getInstanceId());
                admobMiddlePredictEcpm = AdSlotStore.getPredictEcpm(admobMiddle.getInstanceId());
                admobFloorPredictEcpm = AdSlotStore.getPredictEcpm(admobFloor.getInstanceId());
                placementId = admobHigh.getPlacementId();
                platformId = admobHigh.getPlatformId();
                AdLog.d(TAG_NAME, "[新CS][" + placementId + "] =====================");
                AdLog.d(TAG_NAME, "[新CS][" + placementId + "] Admob高：" + admobHigh.getInstanceId() + " Admob高价格：" + admobHighPredictEcpm);
                AdLog.d(TAG_NAME, "[新CS][" + placementId + "] Admob中：" + admobMiddle.getInstanceId() + " Admob中价格：" + admobMiddlePredictEcpm);
                AdLog.d(TAG_NAME, "[新CS][" + placementId + "] Admob低：" + admobFloor.getInstanceId() + " Admob低价格：" + admobFloorPredictEcpm);

                // subList is a view of allAds, which flattenAds built fresh. Sorting it and
                // removing picked ads from it therefore leaves the config's own group lists in
                // their order, and the removals keep one ad from being added twice.
                List<OptAdInfoInner> remainingAds = allAds.subList(3, allAds.size());
                sortByWeightEcpm(remainingAds);
                AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 待选择列表：" + AdListFormatter.format(remainingAds));

                // Slot 0 is tier 1 and slot 1 is tier 2; which of them are present selects one of
                // the four branches below.
                TalsaZoState state0 = AdSlotStore.get(placementId, platformId, 0);
                TalsaZoState state1 = AdSlotStore.get(placementId, platformId, 1);

                // Seeding runs only when the floor prediction is known. It fills a tier that has
                // neither a saved pick nor a known prediction for its own anchor. Example: floor
                // 0.5 with middle unknown looks for tier 2 at 1.0 or more.
                if (admobFloorPredictEcpm > 1E-12) {
                    // 通过admobFloor找第二档
                    double indexFloor = admobFloorPredictEcpm * 2D;
                    // A tier-2 pick saved here makes the branch choice below treat tier 2 as
                    // already saved.
                    if (admobMiddlePredictEcpm <= 1E-12 && state1 == null) {
                        OptAdInfoInner match = findAdAboveEcpm(indexFloor, remainingAds);
                        if (match != null) {
                            AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 通过floor找到第二档，找到：" + match.getInstanceId());
                            state1 = new TalsaZoState();
                            state1.setInstanceId(match.getInstanceId());
                            AdSlotStore.save(placementId, platformId, 1, state1);
                        }
                    }
                    // Tier 1 uses twice the middle prediction, or four times the floor when middle
                    // is unknown. Example: floor 0.5 and no middle gives a threshold of 2.0.
                    if (admobHighPredictEcpm <= 1E-12 && state0 == null) {
                        double indexMiddleOrFloor;
                        // 通过admobMiddle或admobFloor找第一档
                        if (admobMiddlePredictEcpm > 1E-12) {
                            indexMiddleOrFloor = admobMiddlePredictEcpm * 2D;
                        } else {
                            indexMiddleOrFloor = admobFloorPredictEcpm * 4D;
                        }
                        OptAdInfoInner match = findAdAboveEcpm(indexMiddleOrFloor, remainingAds);
                        if (match != null) {
                            AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 通过medium or floor找到第一档，找到：" + match.getInstanceId());
                            state0 = new TalsaZoState();
                            state0.setInstanceId(match.getInstanceId());
                            AdSlotStore.save(placementId, platformId, 0, state0);
                        }
                    }
                }

                // Each anchor gets a prediction set on its ad object: its own when known,
                // otherwise one derived from the others. Example: only high 3.0 known gives middle
                // 3.0 − 1.0 = 2.0 and floor 1.5; only middle 0.9 known gives high 1.2 and floor
                // 0.6. With all three unknown, none are set.
                if (admobHighPredictEcpm > 1E-12) {
                    admobHigh.setAndRestorePredictEcpm(admobHighPredictEcpm);
                } else if (admobMiddlePredictEcpm > 1E-12) {
                    admobHigh.setAndRestorePredictEcpm(admobMiddlePredictEcpm + admobMiddlePredictEcpm / 3);
                } else if (admobFloorPredictEcpm > 1E-12) {
                    admobHigh.setAndRestorePredictEcpm(admobFloorPredictEcpm * 2D);
                }
                if (admobMiddlePredictEcpm > 1E-12) {
                    admobMiddle.setAndRestorePredictEcpm(admobMiddlePredictEcpm);
                } else if (admobHighPredictEcpm > 1E-12) {
                    admobMiddle.setAndRestorePredictEcpm(admobHighPredictEcpm - admobHighPredictEcpm / 3);
                } else if (admobFloorPredictEcpm > 1E-12) {
                    admobMiddle.setAndRestorePredictEcpm(admobFloorPredictEcpm + admobFloorPredictEcpm / 3);
                }
                if (admobFloorPredictEcpm > 1E-12) {
                    admobFloor.setAndRestorePredictEcpm(admobFloorPredictEcpm);
                } else if (admobMiddlePredictEcpm > 1E-12) {
                    admobFloor.setAndRestorePredictEcpm(admobMiddlePredictEcpm - admobMiddlePredictEcpm / 3);
                } else if (admobHighPredictEcpm > 1E-12) {
                    admobFloor.setAndRestorePredictEcpm(admobHighPredictEcpm / 2);
                }

                // Both tiers saved: add tier 1 and, when it is flagged, its protection ad, then
                // tier 2, then the floor anchor. The high and middle anchors join only to replace
                // a missing tier, or, for middle, when tier 2 outbids it.
                if (state0 != null && state1 != null) {
                    AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 已经确定第一档第二档");
                    // findAdPair returns the saved tier-1 ad plus the entry just below it in
                    // weight order, and that entry serves as the protection ad.
                    Pair<OptAdInfoInner, OptAdInfoInner> match = findAdPair(state0, remainingAds);
                    if (match != null) {
                        if (match.first != null) {
                            AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 添加第一档：" + match.first.getInstanceId());
                            remainingAds.remove(match.first);
                            finalList.add(match.first);
                            // A tier-1 ad whose real eCPM is below the floor prediction still
                            // stays in this result. All three predictions are zeroed and both
                            // slots cleared, so a later call that reads those stored values falls
                            // to the anchors-only path.
                            if (match.first.getRealEcpm() < admobFloorPredictEcpm) {
                                AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 第一档价格比floor还低，还原，从高中低开始请求");
                                AdSlotStore.setPredictEcpm(admobHigh.getInstanceId(), 0);
                                AdSlotStore.setPredictEcpm(admobMiddle.getInstanceId(), 0);
                                AdSlotStore.setPredictEcpm(admobFloor.getInstanceId(), 0);
                                AdSlotStore.save(placementId, platformId, 0, null);
                                AdSlotStore.save(placementId, platformId, 1, null);
                                hasChanged = true;
                            }
                        } else {
                            AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 未找到第一档，添加Admob高，还原第一档");
                            // Clearing slot 0 lets a later call choose tier 1 again from the high
                            // prediction.
                            AdSlotStore.save(placementId, platformId, 0, null);
                            finalList.add(admobHigh);
                            hasChanged = true;
                        }
                        // Looked up after tier 1 was removed from the tail, so it cannot return
                        // the object already added as tier 1.
                        OptAdInfoInner secondAd = findAdByInstanceId(state1, remainingAds);
                        if (state0.isProtectionRequired()) {
                            AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 第一档需要保护");
                            if (match.second != null) {
                                // The protection ad is skipped only when it is the ad saved as
                                // tier 2, which is added just below anyway.
                                if (secondAd != null && secondAd.getInstanceId() != match.second.getInstanceId()) {
                                    remainingAds.remove(match.second);
                                    finalList.add(match.second);
                                    AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 添加保护档：" + match.second.getInstanceId());
                                } else if (secondAd == null) {
                                    remainingAds.remove(match.second);
                                    finalList.add(match.second);
                                    AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 添加保护档：" + match.second.getInstanceId());
                                } else {
                                    AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 保护档与第二档重合，不添加");
                                }
                            } else {
                                AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 未找到保护档");
                            }
                        }
                        if (secondAd != null) {
                            remainingAds.remove(secondAd);
                            finalList.add(secondAd);
                            AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 添加第二档：" + secondAd.getInstanceId());
                            // With no high prediction, the high anchor is priced at four thirds of
                            // tier 2's real eCPM; for example tier 2 at 1.5 gives 2.0.
                            if (admobHighPredictEcpm <= 1E-12) {
                                admobHigh.setAndRestorePredictEcpm(secondAd.getRealEcpm() + secondAd.getRealEcpm() / 3);
                            }
                            // When tier 2's real eCPM is above the middle prediction, the middle
                            // anchor is requested as well; otherwise it is left out.
                            if (secondAd.getRealEcpm() > admobMiddlePredictEcpm) {
                                AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 第二档价格比Admob中高，添加Admob中");
                                finalList.add(admobMiddle);
                            }
                            if (secondAd.getRealEcpm() < admobFloorPredictEcpm) {
                                AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 第二档价格比floor还低，还原，从高中低开始请求");
                                AdSlotStore.setPredictEcpm(admobHigh.getInstanceId(), 0);
                                AdSlotStore.setPredictEcpm(admobMiddle.getInstanceId(), 0);
                                AdSlotStore.setPredictEcpm(admobFloor.getInstanceId(), 0);
                                AdSlotStore.save(placementId, platformId, 0, null);
                                AdSlotStore.save(placementId, platformId, 1, null);
                                hasChanged = true;
                            }
                        } else {
                            AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 未找到第二档，添加Admob中，还原第二档");
                            // Clearing slot 1 lets a later call choose tier 2 again.
                            AdSlotStore.save(placementId, platformId, 1, null);
                            finalList.add(admobMiddle);
                            hasChanged = true;
                        }
                    } else {
                        AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 未找到第一档与保护档组合，添加Admob高，还原第一档");
                        AdSlotStore.save(placementId, platformId, 0, null);
                        finalList.add(admobHigh);
                        hasChanged = true;
                    }

                    AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 添加Admob低兜底");
                    // The floor anchor is added on every path through this branch.
                    finalList.add(admobFloor);
                } else if (state0 != null) {
                    AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 已经确定第一档，第二档未确定");
                    Pair<OptAdInfoInner, OptAdInfoInner> match = findAdPair(state0, remainingAds);
                    if (match == null) {
                        AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 未找到第一档与保护档组合，添加Admob高，还原第一档");
                        AdSlotStore.save(placementId, platformId, 0, null);
                        finalList.add(admobHigh);
                        hasChanged = true;
                    } else {
                        if (match.first != null) {
                            AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 添加第一档：" + match.first.getInstanceId());
                            remainingAds.remove(match.first);
                            finalList.add(match.first);
                            if (match.first.getRealEcpm() < admobFloorPredictEcpm) {
                                AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 第一档价格比floor还低，还原，从高中低开始请求");
                                AdSlotStore.setPredictEcpm(admobHigh.getInstanceId(), 0);
                                AdSlotStore.setPredictEcpm(admobMiddle.getInstanceId(), 0);
                                AdSlotStore.setPredictEcpm(admobFloor.getInstanceId(), 0);
                                AdSlotStore.save(placementId, platformId, 0, null);
                                AdSlotStore.save(placementId, platformId, 1, null);
                                hasChanged = true;
                            }
                        } else {
                            AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 未找到第一档，添加Admob高，还原第一档");
                            AdSlotStore.save(placementId, platformId, 0, null);
                            finalList.add(admobHigh);
                            hasChanged = true;
                        }
                        // Here match is non-null, and its first element is the saved tier-1 ad.
                        if (state0.isProtectionRequired()) {
                            AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 第一档需要保护");
                            if (match.second != null) {
                                AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 添加保护档：" + match.second.getInstanceId());
                                remainingAds.remove(match.second);
                                finalList.add(match.second);
                            } else {
                                AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 未找到保护档");
                            }
                        }
                    }
                    if (admobMiddlePredictEcpm > 1E-12) {
                        AdLog.d(TAG_NAME, "[新CS][" + placementId + "] Admob有中价，开始寻找第二档");
                        // Searches the tail after tier 1 and its protection ad were removed, so
                        // neither can come back as tier 2.
                        OptAdInfoInner match2 = findAdAboveEcpm(admobMiddlePredictEcpm, remainingAds);
                        if (match2 != null) {
                            AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 找到第二档，添加：" + match2.getInstanceId());
                            remainingAds.remove(match2);
                            finalList.add(match2);
                            // Same four-thirds pricing of the high anchor as in the both-tiers
                            // branch.
                            if (admobHighPredictEcpm <= 1E-12) {
                                admobHigh.setAndRestorePredictEcpm(match2.getRealEcpm() + match2.getRealEcpm() / 3);
                            }
                            state1 = new TalsaZoState();
                            state1.setInstanceId(match2.getInstanceId());
                            // Saving the new pick sends the next call into the both-tiers branch.
                            AdSlotStore.save(placementId, platformId, 1, state1);
                            hasChanged = true;
                        } else {
                            AdLog.d(TAG_NAME, "[新CS][" + placementId + "] Admob有中价，未找到第二档");
                        }
                    }
                    AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 添加Admob中兜底");
                    AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 添加Admob低兜底");
                    finalList.add(admobMiddle);
                    finalList.add(admobFloor);
                } else if (state1 != null) {
                    AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 已经确定第二档，第一档未确定");
                    if (admobHighPredictEcpm > 1E-12) {
                        AdLog.d(TAG_NAME, "[新CS][" + placementId + "] Admob有高价，开始寻找第一档");
                        OptAdInfoInner match = findAdAboveEcpm(admobHighPredictEcpm, remainingAds);
                        if (match != null) {
                            AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 找到第一档，添加：" + match.getInstanceId());
                            remainingAds.remove(match);
                            finalList.add(match);
                            state0 = new TalsaZoState();
                            state0.setInstanceId(match.getInstanceId());
                            AdSlotStore.save(placementId, platformId, 0, state0);
                            hasChanged = true;
                        } else {
                            AdLog.d(TAG_NAME, "[新CS][" + placementId + "] Admob有高价，未寻找第一档，添加Admob高");
                            finalList.add(admobHigh);
                        }
                    } else {
                        AdLog.d(TAG_NAME, "[新CS][" + placementId + "] Admob无高价，添加Admob高");
                        finalList.add(admobHigh);
                    }
                    OptAdInfoInner secondAd = findAdByInstanceId(state1, remainingAds);
                    if (secondAd != null) {
                        AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 添加第二档：" + secondAd.getInstanceId());
                        remainingAds.remove(secondAd);
                        finalList.add(secondAd);
                        if (admobHighPredictEcpm <= 1E-12) {
                            admobHigh.setAndRestorePredictEcpm(secondAd.getRealEcpm() + secondAd.getRealEcpm() / 3);
                        }
                        if (secondAd.getRealEcpm() > admobMiddlePredictEcpm) {
                            AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 第二档价格高于Admob中，添加Admob中");
                            finalList.add(admobMiddle);
                        }
                        // A tier-2 ad priced below the floor prediction triggers the same full
                        // reset as a tier-1 ad below it.
                        if (secondAd.getRealEcpm() < admobFloorPredictEcpm) {
                            AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 第二档价格比floor还低，还原，从高中低开始请求");
                            AdSlotStore.setPredictEcpm(admobHigh.getInstanceId(), 0);
                            AdSlotStore.setPredictEcpm(admobMiddle.getInstanceId(), 0);
                            AdSlotStore.setPredictEcpm(admobFloor.getInstanceId(), 0);
                            AdSlotStore.save(placementId, platformId, 0, null);
                            AdSlotStore.save(placementId, platformId, 1, null);
                            hasChanged = true;
                        }
                    } else {
                        AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 未找到第二档，添加Admob中，还原第二档");
                        AdSlotStore.save(placementId, platformId, 1, null);
                        finalList.add(admobMiddle);
                        hasChanged = true;
                    }
                    AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 添加Admob低兜底");
                    finalList.add(admobFloor);
                } else {
                    // Neither tier saved: each tier is searched for against its own anchor's
                    // prediction, and a missing high prediction just requests the high anchor.
                    AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 第一档，第二档都未确定");
                    // Set before any search, so this branch flags a change even when no pick is
                    // found.
                    hasChanged = true;
                    if (admobHighPredictEcpm > 1E-12) {
                        AdLog.d(TAG_NAME, "[新CS][" + placementId + "] Admob有高价，开始寻找第一档");
                        OptAdInfoInner match = findAdAboveEcpm(admobHighPredictEcpm, remainingAds);
                        if (match != null) {
                            AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 找到第一档，添加：" + match.getInstanceId());
                            remainingAds.remove(match);
                            finalList.add(match);
                            state0 = new TalsaZoState();
                            state0.setInstanceId(match.getInstanceId());
                            AdSlotStore.save(placementId, platformId, 0, state0);
                        } else {
                            AdLog.d(TAG_NAME, "[新CS][" + placementId + "] Admob有高价，未寻找第一档，添加Admob高");
                            finalList.add(admobHigh);
                        }
                    } else {
                        AdLog.d(TAG_NAME, "[新CS][" + placementId + "] Admob无高价，添加Admob高");
                        finalList.add(admobHigh);
                    }

                    if (admobMiddlePredictEcpm > 1E-12) {
                        AdLog.d(TAG_NAME, "[新CS][" + placementId + "] Admob有中价，开始寻找第二档");
                        OptAdInfoInner match2 = findAdAboveEcpm(admobMiddlePredictEcpm, remainingAds);
                        if (match2 != null) {
                            AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 找到第二档，添加：" + match2.getInstanceId());
                            remainingAds.remove(match2);
                            finalList.add(match2);
                            if (admobHighPredictEcpm <= 1E-12) {
                                admobHigh.setAndRestorePredictEcpm(match2.getRealEcpm() + match2.getRealEcpm() / 3);
                            }
                            state1 = new TalsaZoState();
                            state1.setInstanceId(match2.getInstanceId());
                            AdSlotStore.save(placementId, platformId, 1, state1);
                        } else {
                            AdLog.d(TAG_NAME, "[新CS][" + placementId + "] Admob有中价，未找到第二档");
                        }
                    }
                    AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 添加Admob中兜底");
                    AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 添加Admob低兜底");
                    finalList.add(admobMiddle);
                    finalList.add(admobFloor);
                }
            } catch (Throwable e) {
                // The fallback adds the three anchors and performs the full reset; entries already
                // added to finalList before the failure stay in it.
                finalList.add(admobHigh);
                finalList.add(admobMiddle);
                finalList.add(admobFloor);
                AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 出现异常，还原，并添加高中低");
                AdSlotStore.setPredictEcpm(admobHigh.getInstanceId(), 0);
                AdSlotStore.setPredictEcpm(admobMiddle.getInstanceId(), 0);
                AdSlotStore.setPredictEcpm(admobFloor.getInstanceId(), 0);
                AdSlotStore.save(placementId, platformId, 0, null);
                AdSlotStore.save(placementId, platformId, 1, null);
                hasChanged = true;
                // The error listener is called only when one is registered with AdSdkManager.
                if (AdSdkManager.getInstance().getListener() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("errorMsg", e.getMessage());
                    AdSdkManager.getInstance().getListener().reportError();
                }
            }
        }
        // The returned list is finalList itself, sorted in place with the highest weight eCPM
        // first.
        List<OptAdInfoInner> result = sortByWeightEcpm(finalList);
        AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 最终返回列表：" + AdListFormatter.format(result));
        return result;
    }

    /**
     * 在按价格从高到低排好的列表中，找到最后一个不低于 ecpm 的广告；都低于时返回第一个
     */
    public static OptAdInfoInner findAdAboveEcpm(double ecpm, List<OptAdInfoInner> remainingAds) {
        // A null or empty list returns null.
        if (remainingAds == null || remainingAds.isEmpty()) {
            return null;
        }
        OptAdInfoInner found = remainingAds.get(0);
        // The scan stops at the first entry whose real eCPM is below the threshold and returns the
        // entry before it, so the result depends on list order. Example: real eCPMs 3.0, 2.0, 1.2,
        // 0.8 with threshold 1.0 return the 1.2 ad; threshold 5.0 returns the 3.0 ad; threshold
        // 0.5 returns the last ad.
        for (OptAdInfoInner optAdInfoInner : remainingAds) {
            if (optAdInfoInner.getRealEcpm() < ecpm) {
                return found;
            } else {
                found = optAdInfoInner;
            }
        }
        return found;
    }

    /**
     * 根据状态中的 instanceId 找到对应的广告
     */
    public static OptAdInfoInner findAdByInstanceId(TalsaZoState state, List<OptAdInfoInner> remainingAds) {
        // state must not be null. Returns the first ad whose instance id equals the stored one, or
        // null when the list is empty or holds no match.
        if (remainingAds == null || remainingAds.isEmpty()) {
            return null;
        }
        long instanceId = state.instanceId;
        for (OptAdInfoInner optAdInfoInner : remainingAds) {
            if (instanceId == optAdInfoInner.getInstanceId()) {
                return optAdInfoInner;
            }
        }
        return null;
    }

    /**
     * 找到当前instanceId对应的广告和下一个广告
     */
    public static Pair<OptAdInfoInner, OptAdInfoInner> findAdPair(TalsaZoState state, List<OptAdInfoInner> remainingAds) {
        // Returns null when the saved instance is absent. Otherwise first is the matching non-null
        // entry and second is null when that match is last. Example: tail A, B, C with the state
        // on C gives (C, null).
        if (remainingAds == null || remainingAds.isEmpty()) {
            return null;
        }
        long instanceId = state.instanceId;
        for (int i = 0; i < remainingAds.size(); i++) {
            if (remainingAds.get(i) != null && remainingAds.get(i).getInstanceId() == instanceId) {
                OptAdInfoInner currentAd = remainingAds.get(i);
                OptAdInfoInner nextAd = ((i + 1) < remainingAds.size()) ? remainingAds.get(i + 1) : null;
                return new Pair<>(currentAd, nextAd);
            }
        }
        return null;
    }

    /**
     * 展平所有广告列表
     */
    public static List<OptAdInfoInner> flattenAds(ControllerData controllerData) {
        // controllerData must not be null. Ads are concatenated into a new list in group order,
        // and null or empty ad lists are skipped, so which ads land at positions 0 to 2 depends on
        // group and ad order in the config.
        List<OptAdInfoInner> allAds = new ArrayList<>();
        if (controllerData.getGroups() != null && !controllerData.getGroups().isEmpty()) {
            for (GroupData groupData : controllerData.getGroups()) {
                if (groupData.getAdList() != null && !groupData.getAdList().isEmpty()) {
                    allAds.addAll(groupData.getAdList());
                }
            }
        }
        return allAds;
    }

    /**
     * 加载通知
     */
    public static void notifyLoadResult(Context context, OptAdInfoInner cacheAd, UUID uuid, boolean isSucceeded) {
        // Only results for the ad saved as tier 1 or tier 2 are counted, and any other ad's result
        // is ignored. Tier 1 is checked first, so if both slots held the same instance, only tier
        // 1 would be updated.
        if (cacheAd == null) {
            return;
        }
        long instanceId = cacheAd.getInstanceId();
        int platformId = cacheAd.getPlatformId();
        String placementId = cacheAd.getPlacementId();
        AdLog.d("cnotifyLoadResult instanceId : " + instanceId + " | isSucceeded : " + isSucceeded);
        TalsaZoState state0 = AdSlotStore.get(placementId, platformId, 0);
        TalsaZoState state1 = AdSlotStore.get(placementId, platformId, 1);
        if (state0 != null && state0.instanceId == instanceId) {
            AdLog.d(TAG_NAME, "[新CS][" + placementId + "] -----------------");
            AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 第一档加载结束，检查升降级情况");
            checkUpgradeOrDowngrade(isSucceeded, uuid, cacheAd, state0, 0);
        } else if (state1 != null && state1.instanceId == instanceId) {
            AdLog.d(TAG_NAME, "[新CS][" + placementId + "] -----------------");
            AdLog.d(TAG_NAME, "[新CS][" + placementId + "] 第二档加载结束，检查升降级情况");
            checkUpgradeOrDowngrade(isSucceeded, uuid, cacheAd, state1, 1);
        }
    }

    /**
     * 升级
     *
     * @param cacheAd 广告单元
     * @param floor   级别
     */
    public static void upgradeLevel(UUID uuid, OptAdInfoInner cacheAd, int floor) {
        // Moves a tier one place up the weight-sorted tail, the mirror of the downgrade in
        // checkUpgradeOrDowngrade; a null cacheAd, a missing config or three or fewer ads do
        // nothing.
        if (cacheAd == null) {
            return;
        }
        String placementId = cacheAd.getPlacementId();
        int platformId = cacheAd.getPlatformId();
        Context context = AppContextHolder.getInstance().getAppContext();
        ControllerData controllerData = AdConfigManager.getInstance().getControllerData(context, placementId);
        if (controllerData == null || controllerData.getGroups() == null || controllerData.getGroups().isEmpty()) {
            return;
        }
        // 获取所有广告
        List<OptAdInfoInner> allAds = flattenAds(controllerData);
        // 如果广告列表长度不大于3，直接返回
        if (allAds.size() <= 3) {
            return;
        }
        // 第三位以后的广告
        List<OptAdInfoInner> remainingAds = allAds.subList(3, allAds.size());
        sortByWeightEcpm(remainingAds);
        AdLog.d(TAG_NAME, "[新CS][升降级][" + placementId + "] 待选择列表：" + AdListFormatter.format(remainingAds));
        // 遍历，查找当前广告的位置
        int currentAdIndex = -1;
        for (int i = 0; i < remainingAds.size(); i++) {
            if (remainingAds.get(i) != null && remainingAds.get(i).getInstanceId() == cacheAd.getInstanceId()) {
                currentAdIndex = i;
                break;
            }
        }
        // 没找到
        if (currentAdIndex == -1) {
            // The saved pick is no longer in the config, so the slot is cleared.
            AdLog.d(TAG_NAME, "[新CS][升降级][" + placementId + "] 待选择列表中未找到广告单元，清空数据，返回");
            AdSlotStore.save(placementId, platformId, floor, null);
        } else {
            // 第一位
            if (currentAdIndex == 0) {
                AdLog.d(TAG_NAME, "[新CS][升降级][" + placementId + "] 是第一级，升无可升，返回");
                return;
            }
            OptAdInfoInner preAd = remainingAds.get(currentAdIndex - 1);
            if (preAd == null) {
                AdLog.d(TAG_NAME, "[新CS][升降级][" + placementId + "] 上一级为空，返回");
                return;
            }
            // 判断上一级是否被用
            TalsaZoState otherState = null;
            // Each tier checks the other tier's slot, so the move does not land on the ad the
            // other tier holds; otherState is read only for tier 1 and is reused below.
            if (floor == 1) {
                // 第二档
                TalsaZoState preState = AdSlotStore.get(placementId, platformId, 0);
                if (preState != null && preAd.getInstanceId() == preState.instanceId) {
                    AdLog.d(TAG_NAME, "[新CS][升降级][" + placementId + "] 上一级被占，返回");
                    return;
                }
            } else if (floor == 0) {
                // 第一档
                otherState = AdSlotStore.get(placementId, platformId, 1);
                if (otherState != null && preAd.getInstanceId() == otherState.instanceId) {
                    AdLog.d(TAG_NAME, "[新CS][升降级][" + placementId + "] 上一级被占，返回");
                    return;
                }
            }
            TalsaZoState preState = new TalsaZoState();
            AdLog.d(TAG_NAME, "[新CS][升降级][" + placementId + "] 升到上一级：" + preAd.getInstanceId());
            preState.instanceId = preAd.getInstanceId();
            // A tier 1 that has just moved up is flagged for protection. buildTalsaZoList then
            // also requests the next-lower ad until a success brings the rate to 50 or more.
            if (floor == 0) {
                preState.protectionRequired = true;
            }
            // Replaces the old state, so the success window starts over for preAd.
            AdSlotStore.save(placementId, platformId, floor, preState);
            // 升级上报
            AdEventReporter.reportEvent(controllerData.getStrategyId(), controllerData.getCountry(), placementId, cacheAd, uuid, preAd, AD_CLOUD_SMITH_2_0_NEW_UP_GRADE);
            hasChanged = true;
            // After tier 1 moves up, tier 2 also moves up one place when the ad that tier 1 just
            // left has a higher real eCPM than tier 2's ad. The nested call runs with floor 1 and
            // reads slot 0, which now holds preAd. With floor 1, otherState stays null, so the
            // call cannot recurse again.
            if (floor == 0 && otherState != null) {
                OptAdInfoInner secondAd = findAdByInstanceId(otherState, remainingAds);
                if (secondAd != null) {
                    if (cacheAd.getRealEcpm() > secondAd.getRealEcpm()) {
                        AdLog.d(TAG_NAME, "[新CS][升降级][" + placementId + "] 是第一档，第二档直接升");
                        upgradeLevel(uuid, secondAd, 1);
                    }
                }
            }
        }
    }

    /**
     * 按 weightEcpm 从高到低排序，空元素按 0 处理
     */
    public static List<OptAdInfoInner> sortByWeightEcpm(List<OptAdInfoInner> list) {
        // Null returns null. Sorts in place, highest weight eCPM first, counting null entries as
        // 0. Collections.sort is stable, so equal weights keep their input order. Example: weights
        // 1.5, null, 2.0 become 2.0, 1.5, null.
        if (list == null) {
            return null;
        }
        Collections.sort(list, new Comparator<OptAdInfoInner>() {
            @Override
            public int compare(OptAdInfoInner first, OptAdInfoInner second) {
                double firstEcpm = first != null ? first.getWeightEcpm() : 0.0;
                double diff = (second != null ? second.getWeightEcpm() : 0.0) - firstEcpm;
                // Returns 1 when second has the larger weight, which puts larger weights earlier.
                return diff > 0.0 ? 1 : diff < 0.0 ? -1 : 0;
            }
        });
        return list;
    }
}
