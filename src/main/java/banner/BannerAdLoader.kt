package banner

/**
 * The banner manager's loader: the placement it loads for.
 */
class BannerAdLoader(val placementId: String)
