package rules

/** A rule matching an input field: by any of its key words, with a value pattern. */
class MatchRule(val name: String, val valueRule: String, val keyRules: List<String>) {
    companion object {
        private val all = ArrayList<MatchRule>()

        /** The shared list of rules; parsed rules are appended to it. */
        fun rules(): MutableList<MatchRule> = all
    }
}
