/*
 * Describes one in-app purchase product read from JSON, with helpers that build display text from
 * its raw strings. The discount text is stripped down to a bare number, which getDiscountStandard
 * turns into a price multiplier and showDiscount into a localized label. showPrice and
 * showOriginPrice put the currency before the amount, and write "USD" back into currency when it
 * is empty. showDesc places the showPrice result into the description template.
 */
package com.telrenia.android.localnews.network.rsp.pay

import android.content.Context
import android.text.TextUtils
import com.telrenia.android.localnews.en.R

import com.google.gson.annotations.SerializedName

/**
 * Description: 内购商品项
 */
data class SkuItem(
    @SerializedName("power_type") val powerType: Int,
    val name: String,
    val description: String,
    var currency: String,
    val discount: String,
    @SerializedName("before_price") var originalPrice: String,
    @SerializedName("after_price") var price: String = "",
    @SerializedName("product_type") val productType: Int,
    @SerializedName("product_id") val sku: String,
    @SerializedName("trial_day") val trialDay: Int, // 试看期天数
    @SerializedName("month_type") val monthNum: Int,
) {
    /**
     * All text fields empty and all numbers zero, except productType and monthNum, which are 1.
     */
    constructor() : this(0, "", "", "", "", "", "", 1, "", 0, 1)

    /**
     * Declared in the body, not the constructor, so equals, hashCode and copy ignore it.
     */
    var buy = false
    private val discountOff: String
        get() {
            // Removes "-", "%" and "off" in turn, e.g. "-30%off" becomes "30"; "30% off" leaves
            // "30 ", which toInt then rejects.
            var discountOff: String = discount
            if (discountOff.contains("-")) {
                discountOff = discountOff.replace("-", "")
            }
            if (discountOff.contains("%")) {
                discountOff = discountOff.replace("%", "")
            }
            if (discountOff.contains("off")) {
                discountOff = discountOff.replace("off", "")
            }
            return discountOff
        }

    /**
     * 去除折扣之后的数值
     */
    fun getDiscountStandard(): Float {
        var discount = 100
        val discountOff = discountOff
        try {
            // "30" gives 100 - 30 = 70, returned as 0.7; empty or non-numeric text throws, is
            // caught, and falls through to 1.0, meaning full price.
            discount -= discountOff.toInt()
            return discount / 100f
        } catch (e: java.lang.Exception) {
        }
        return 1.0f
    }

    /**
     * 显示描述
     */
    fun showDesc(): String {
        return if (TextUtils.isEmpty(description)) {
            ""
        } else {
            if (description.contains("%s")) {
                // Every "%s" is replaced, e.g. "Only %s/month" with price "4.99" and no currency
                // gives "Only USD 4.99/month".
                description.replace("%s", showPrice())
            } else description
        }
    }

    /**
     * 显示折扣
     */
    fun showDiscount(context: Context): String {
        val discountOff = discountOff
        try {
            // Parsing and reprinting drops leading zeros, so "05" shows as 5; text that won't
            // parse makes the method return "".
            return context.getString(
                R.string.App_Discount_Off,
                Integer.toString(discountOff.toInt())
            )
        } catch (e: java.lang.Exception) {
        }
        return ""
    }

    /**
     * 显示原价格
     */
    fun showOriginPrice(): String {
        // An empty price returns "" before currency is read or changed.
        if (TextUtils.isEmpty(originalPrice)) {
            return ""
        }
        if (TextUtils.isEmpty(currency)) {
            currency = "USD"
        }
        // A price that already holds the currency text, such as "USD 4.99", is returned as is;
        // plain "4.99" becomes "USD 4.99".
        return if (originalPrice.contains(currency)) {
            originalPrice
        } else "$currency $originalPrice"
    }

    /**
     * 显示现价格
     */
    fun showPrice(): String {
        if (TextUtils.isEmpty(price)) {
            return ""
        }
        if (TextUtils.isEmpty(currency)) {
            currency = "USD"
        }
        return if (price.contains(currency)) {
            price
        } else "$currency $price"
    }
}
