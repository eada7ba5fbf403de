/*
 * Drives DiffUtil for ParagraphModel rows. areItemsTheSame first requires both rows to be the same
 * subtype. It then matches body paragraphs by index, recommended news by newsId and every other
 * subtype by equals. isContentSame compares only the fields each subtype cares about, and both
 * areContentsTheSame and getChangePayload use it. So a row that is the same item but fails that
 * check is rebound with the "changeItem" payload.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import com.telrenia.android.localnews.model.ParagraphModel

/**
 * Compares paragraph rows of the news detail list.
 */
class ParagraphDiffCallback : DiffUtil.ItemCallback<ParagraphModel>() {
    override fun areItemsTheSame(oldItem: ParagraphModel, newItem: ParagraphModel): Boolean {
        oldItem as ParagraphModel
        newItem as ParagraphModel
        // Mismatched subtypes fall to else and return false, so a row whose type changes is
        // treated as a removal plus an insertion rather than a rebind.
        when {
            oldItem is ParagraphModel.NewsParagraph && newItem is ParagraphModel.NewsParagraph -> {
                // Identity is the position index, not the text. Old index 3 with text A and new
                // index 3 with text B are one item whose content changed, so that row is rebound
                // in place.
                return oldItem.index == newItem.index
            }
            oldItem is ParagraphModel.RecommendNews && newItem is ParagraphModel.RecommendNews -> {
                // Two recommend rows with the same newsId are one item even when other news fields
                // differ.
                return oldItem.news.newsId == newItem.news.newsId
            }
            oldItem is ParagraphModel.FirstParagraph && newItem is ParagraphModel.FirstParagraph -> {
                // From here on identity is plain equals, so any difference that equals detects
                // makes these subtypes different items.
                return newItem == oldItem
            }
            oldItem is ParagraphModel.NewsLastParagraph && newItem is ParagraphModel.NewsLastParagraph -> {
                return oldItem == newItem
            }
            oldItem is ParagraphModel.AdItemParagraph && newItem is ParagraphModel.AdItemParagraph -> {
                return oldItem == newItem
            }
            oldItem is ParagraphModel.AdItemRecommendNews && newItem is ParagraphModel.AdItemRecommendNews -> {
                return oldItem == newItem
            }
            oldItem is ParagraphModel.NewsImageParagraph && newItem is ParagraphModel.NewsImageParagraph -> {
                return oldItem == newItem
            }
            oldItem is ParagraphModel.NormalNews && newItem is ParagraphModel.NormalNews -> {
                return oldItem == newItem
            }
            oldItem is ParagraphModel.VideoNews && newItem is ParagraphModel.VideoNews -> {
                return oldItem == newItem
            }
            oldItem is ParagraphModel.VoiceNews && newItem is ParagraphModel.VoiceNews -> {
                return oldItem == newItem
            }
            oldItem is ParagraphModel.AdItem && newItem is ParagraphModel.AdItem -> {
                return oldItem == newItem
            }
            oldItem is ParagraphModel.TopicItem && newItem is ParagraphModel.TopicItem -> {
                return oldItem == newItem
            }
            oldItem is ParagraphModel.HotNewsItem && newItem is ParagraphModel.HotNewsItem -> {
                return oldItem == newItem
            }
            oldItem is ParagraphModel.RecommendNewsNotice && newItem is ParagraphModel.RecommendNewsNotice -> {
                return oldItem == newItem
            }
            else -> return false
        }
    }

    /**
     * Shares isContentSame with getChangePayload so the two always agree.
     */
    override fun areContentsTheSame(oldItem: ParagraphModel, newItem: ParagraphModel): Boolean {
        return isContentSame(oldItem as ParagraphModel, newItem as ParagraphModel)
    }

    /**
     * DiffUtil asks for a payload only after areItemsTheSame is true and areContentsTheSame is
     * false. RecyclerView then passes the string in onBindViewHolder's payload list.
     */
    override fun getChangePayload(oldItem: ParagraphModel, newItem: ParagraphModel): Any? {
        oldItem as ParagraphModel
        newItem as ParagraphModel
        return if (isContentSame(oldItem, newItem)) {
            null
        } else {
            "changeItem"
        }
    }

    /**
     * Differing subtypes, and any pairing without a branch, yield false, which DiffUtil treats as
     * changed content.
     */
    fun isContentSame(oldItem : ParagraphModel, newItem : ParagraphModel) = when {
        oldItem is ParagraphModel.FirstParagraph && newItem is ParagraphModel.FirstParagraph -> {
            // Status is compared too, so a status change with unchanged text still rebinds the
            // row.
            newItem.paragraph == oldItem.paragraph && newItem.status == oldItem.status
        }
        oldItem is ParagraphModel.NewsParagraph && newItem is ParagraphModel.NewsParagraph -> {
            newItem.paragraph == oldItem.paragraph
        }
        oldItem is ParagraphModel.NewsLastParagraph && newItem is ParagraphModel.NewsLastParagraph -> {
            newItem.paragraph == oldItem.paragraph
        }
        oldItem is ParagraphModel.RecommendNews && newItem is ParagraphModel.RecommendNews -> {
            // News-backed rows defer to the news object's own getContentSame.
            newItem.news.getContentSame(oldItem.news)
        }
        oldItem is ParagraphModel.AdItemParagraph && newItem is ParagraphModel.AdItemParagraph -> {
            // Ad rows compare ids only, so a change to other ad fields alone never causes a
            // rebind.
            oldItem.id == newItem.id
        }
        oldItem is ParagraphModel.AdItemRecommendNews && newItem is ParagraphModel.AdItemRecommendNews -> {
            oldItem.id == newItem.id
        }
        oldItem is ParagraphModel.NewsImageParagraph && newItem is ParagraphModel.NewsImageParagraph -> {
            oldItem.imageUrl == newItem.imageUrl
        }
        oldItem is ParagraphModel.NormalNews && newItem is ParagraphModel.NormalNews -> {
            newItem.news.getContentSame(oldItem.news)
        }
        oldItem is ParagraphModel.VideoNews && newItem is ParagraphModel.VideoNews -> {
            newItem.news.getContentSame(oldItem.news)
        }
        oldItem is ParagraphModel.VoiceNews && newItem is ParagraphModel.VoiceNews -> {
            newItem.news.getContentSame(oldItem.news)
        }
        oldItem is ParagraphModel.AdItem && newItem is ParagraphModel.AdItem -> {
            oldItem.id == newItem.id
        }
        oldItem is ParagraphModel.RecommendNewsNotice && newItem is ParagraphModel.RecommendNewsNotice -> {
            oldItem.content == newItem.content
        }
        else -> false
    }
}
