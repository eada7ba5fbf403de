package app.news.holder

/**
 * The list adapters' name for the native ad row.
 */
typealias NormalAdViewHolder = AdViewHolder2
