package base

/** Passed to initNewsViews: tells the push card that its content is bound. */
class PushCompleteCallback(private val activity: BasePushActivity) : () -> Unit {

    fun compute() = invoke()

    override fun invoke() {
        activity.onNewsViewsReady()
    }
}
