package strategy

/**
 * The strategy an ad request ran under, copied into each report by AdReport.copyFrom.
 */
class StrategyInfo(
    var country: String = "",
    var strategyId: Long = -1,
    var strategyVersion: Long = -1,
    var requestId: String = "",
    var isLocal: Int = -1,
)
