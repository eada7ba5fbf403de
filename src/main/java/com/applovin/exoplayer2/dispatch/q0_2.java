/*
 * Fills store prices into a list of purchase items once a billing query returns, then hands the
 * list back to the screen for display. The constructor keeps the screen and the item list as
 * untyped objects, and the callback casts them back, so the caller must pass a VipActivity first
 * and a list of SkuItem second. Items are matched to store details by SKU string, and items with
 * no match keep their earlier values.
 */
package com.applovin.exoplayer2.dispatch;

import android.text.TextUtils;

import com.android.billingclient.api.SkuDetails;
import com.telrenia.android.localnews.network.rsp.pay.SkuItem;
import com.telrenia.android.localnews.ui.vip.VipActivity;

import paysdk.QueryResultListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class q0_2 implements QueryResultListener {
    public final Object c, d;

    public q0_2(Object first, Object second) {
        this.c = first;
        this.d = second;
    }

    // Copies price, original price and currency from the store details onto the matching items.
    @Override
    public final void onQueryResult(boolean success, List list) {
        VipActivity vipActivity = ( VipActivity ) this.c;
        List skuItems = ( List ) this.d;
        VipActivity.Companion companion = VipActivity.Companion;
        Intrinsics.checkNotNullParameter( vipActivity, "this$0" );
        list.size();
        // A failed query still shows the items unchanged, while a successful but empty result
        // returns before anything is shown.
        if (success) {
            if (list.isEmpty()) {
                return;
            }
            for (SkuDetails skuDetails : (List<SkuDetails>) list) {
                Objects.toString( skuDetails );
                // Each store entry is compared with every item, so duplicate SKUs in the item list
                // all receive the same price.
                for (SkuItem skuItem : (List<SkuItem>) skuItems) {
                    if (Intrinsics.areEqual( skuItem.getSku(), skuDetails.getSku() )) {
                        // Micros become a two-decimal string, e.g. 4990000 micros gives 4.99,
                        // formatted as "4.99".
                        String format = String.format( "%.2f", Arrays.copyOf( new Object[]{Float.valueOf( ((float) skuDetails.getPriceAmountMicros()) / 1000000.0f )}, 1 ) );
                        Intrinsics.checkNotNullExpressionValue( format, "format(this, *args)" );
                        skuItem.setPrice( format );
                        if (!TextUtils.isEmpty( skuItem.getDiscount() )) {
                            // The original price is the formatted price divided by the discount
                            // standard, e.g. "4.99" / 0.5 gives "9.98"; it is set only when the
                            // item carries a discount.
                            String format2 = String.format( "%.2f", Arrays.copyOf( new Object[]{Float.valueOf( Float.parseFloat( format ) / skuItem.getDiscountStandard() )}, 1 ) );
                            Intrinsics.checkNotNullExpressionValue( format2, "format(this, *args)" );
                            skuItem.setOriginalPrice( format2 );
                        }
                        String optString = skuDetails.getPriceCurrencyCode();
                        Intrinsics.checkNotNullExpressionValue( optString, "gpSkuItem.priceCurrencyCode" );
                        skuItem.setCurrency( optString );
                        skuItem.toString();
                    }
                }
            }
        }
        vipActivity.showSkuList( skuItems );
    }
}
