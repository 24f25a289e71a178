/*
 * Describes a store plan's price and supplies US-dollar fallbacks for the monthly, quarterly and
 * yearly plans.
 */
package com.daltalin.subscription

/**
 * A plan's price as the store gives it: [formattedPrice] for the whole period, the amount in
 * micros of [priceCurrencyCode].
 */
data class PriceInfo(val formattedPrice: String, val priceAmountMicros: Long, val priceCurrencyCode: String)

// What the plan buttons show until the store answers.
val defaultMonthlyPrice = PriceInfo("$4.99", 4_990_000, "USD")
/**
 * One currency unit is 1,000,000 micros, so 13.99 becomes 13_990_000.
 */
val defaultQuarterlyPrice = PriceInfo("$13.99", 13_990_000, "USD")
val defaultYearlyPrice = PriceInfo("$44.99", 44_990_000, "USD")
