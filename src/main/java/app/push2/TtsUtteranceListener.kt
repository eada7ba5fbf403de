/*
 * Follows TtsManager speech callbacks for the news read aloud, keeping all progress in static
 * fields of TTSPushReceiver. Utterances use the id "title" for the headline and a paragraph number
 * for each paragraph, and every paragraph is queued behind the title when the title starts.
 * onRangeStart records the current id and range start. An interrupted paragraph's onStop adds that
 * start to paragraphCharOffset, so a resumed remainder is mapped back onto the full paragraph
 * text. onStart, onError and title starts reset this state, and finishing the last paragraph
 * launches the receiver's playNext on AppScope.
 */
package app.push2

import android.speech.tts.TextToSpeech
import app.utils.AppScope
import app.utils.TtsManager
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.push.receiver.TTSPushReceiver
import kotlinx.coroutines.launch

class TtsUtteranceListener(val receiver: TTSPushReceiver) : TtsManager.SpeechListener {
    /**
     * Example: if paragraph 3 was cut at offset 40 and its remainder reports start 5 and end 9,
     * the range is characters 45 to 49 of the text stored at paragraph 3's position in
     * paragraphIndexes.
     */
    override fun onRangeStart(utteranceId: String, start: Int, end: Int) {
        TTSPushReceiver.speakKey = utteranceId
        if (utteranceId != "title") {
            // Any id other than "title" must parse as an Int, or this throws.
            utteranceId.toInt()
        }
        // playCount holds the latest range start within the current utterance, not within the
        // whole paragraph.
        TTSPushReceiver.playCount = start
        if (TTSPushReceiver.speakKey == "title") {
            TTSPushReceiver.currentNews?.let {
                it.title.substring(start, end)
            }
        } else {
            // 如果不是标题，获取当前段落的索引，以及当前段落起始偏移量
            val currentIndex = TTSPushReceiver.paragraphIndexes
                .indexOf(TTSPushReceiver.speakKey.toInt())
            val paragraphCharOffset: Int = TTSPushReceiver.paragraphCharOffset
            // 当前段落内容
            val currentParagraph = TTSPushReceiver.paragraphTexts[currentIndex]
            // 此次要播放的内容
            currentParagraph.substring(start + paragraphCharOffset, paragraphCharOffset + end)
        }
    }

    override fun onStop(utteranceId: String, interrupted: Boolean) {
        if (TTSPushReceiver.speakKey == "title") {
            // An interrupted title keeps no offset, so the title is spoken again from its start.
            TTSPushReceiver.isParagraphMode = interrupted
        } else {
            TTSPushReceiver.paragraphIndexes.indexOf(utteranceId.toInt())
            if (interrupted) {
                TTSPushReceiver.isParagraphMode = interrupted
                // Stopping in a different utterance than the one in speakTag discards the old
                // progress. Example: offset 30 from paragraph 2, then a stop in paragraph 4 at
                // playCount 12, gives 12.
                if (!TTSPushReceiver.speakTag.isNullOrEmpty() && TTSPushReceiver.speakTag != TTSPushReceiver.speakKey) {
                    TTSPushReceiver.playCount = 0
                    TTSPushReceiver.paragraphCharOffset = 0
                }
                TTSPushReceiver.speakTag = utteranceId
                // Two stops in the same paragraph at playCount 20 and then 15 (playCount is reset
                // on resume) add up to offset 35.
                TTSPushReceiver.isPaused = true
                // 叠加当前段落已播放的字符数
                TTSPushReceiver.paragraphCharOffset += TTSPushReceiver.playCount
            }
        }
    }

    override fun onStart(utteranceId: String) {
        // Clearing speakTag here means the check in onStop only sees a tag left by a stop with no
        // start after it.
        TTSPushReceiver.speakTag = ""
        if (utteranceId == "title") {
            // A news read from its title carries no pause state from the news before, whose stopped
            // paragraph can report its onStop after Next or Previous reset it.
            TTSPushReceiver.isPaused = false
            TTSPushReceiver.isParagraphMode = false
            TTSPushReceiver.playCount = 0
            TTSPushReceiver.paragraphCharOffset = 0
            // 标题之后依次加入各段落，以段落编号作为 utteranceId
            val paragraphs = TTSPushReceiver.paragraphTexts
            val paragraphIndexes = TTSPushReceiver.paragraphIndexes
            // Ids come from paragraphIndexes and are paired by position with paragraphTexts, so
            // the two lists must have the same length.
            for (i in 0 until paragraphs.size) {
                TtsManager.tts?.speak(paragraphs[i], TextToSpeech.QUEUE_ADD, null, paragraphIndexes[i].toString())
            }
        } else {
            val paragraphIndex = utteranceId.toInt()
            TTSPushReceiver.paragraphIndexes.indexOf(paragraphIndex)
            // Only a restart of the paused paragraph keeps paragraphCharOffset; any other
            // paragraph counts from zero.
            if (TTSPushReceiver.isPaused && TTSPushReceiver.speakKey == utteranceId) {
                TTSPushReceiver.speakTag = ""
                TTSPushReceiver.isPaused = false
                TTSPushReceiver.isParagraphMode = false
                TTSPushReceiver.playCount = 0
                // The remainder's positions count on from where the paragraph was cut.
            } else {
                TTSPushReceiver.paragraphCharOffset = 0
            }
        }
    }

    override fun onDone(utteranceId: String) {
        TTSPushReceiver.speakKey = utteranceId
        if (utteranceId == "title") {
            TTSPushReceiver.currentNews?.newsId
            TTSPushReceiver.currentNews?.title
        } else if (utteranceId.toInt() == TTSPushReceiver.paragraphIndexes.last()) {
            // The next news starts loading once the last paragraph is done. An empty
            // paragraphIndexes makes last() throw.
            // 到达最后一段
            TTSPushReceiver.nextNews = null
            // The notification is redrawn as not playing, then the next news loads on AppScope, so
            // onDone returns without waiting for it.
            receiver.showNotification(NewsApplication.INSTANCE.applicationContext, false)
            AppScope.launch {
                receiver.playNext(NewsApplication.INSTANCE)
            }
        }
    }

    /**
     * An error drops all pause and offset state, so the next utterance counts from zero.
     */
    override fun onError(utteranceId: String) {
        TTSPushReceiver.speakTag = ""
        TTSPushReceiver.isPaused = false
        TTSPushReceiver.isParagraphMode = false
        // 重置状态
        TTSPushReceiver.playCount = 0
        TTSPushReceiver.paragraphCharOffset = 0
    }
}
