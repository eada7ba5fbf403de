/*
 * Stores the resumed result, sets label's top bit and re-enters fetchTopicNews with this object as
 * state.
 */
package app.newsdetail2

class GetTopicContinuation(val viewModel: NewsDetailViewModel) {
    var result: Any? = null;
    var label: Int = 0
    fun invokeSuspend(result: Any?): Any? {
        this.result = result;
        label = label or Int.MIN_VALUE
        return NewsDetailViewModel.fetchTopicNews(viewModel,this);
    }
}
