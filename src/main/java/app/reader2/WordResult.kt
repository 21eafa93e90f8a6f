package app.reader2

/** A word the speech engine has started speaking: its offset in the utterance text and its length. */
data class WordResult(val position: Int, val length: Int)
