package com.telrenia.android.localnews.core.eventbus

/**
 * Text-to-speech playback started or paused.
 */
class TTSPlayEvent(val isPlaying: Boolean)
