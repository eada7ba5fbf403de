/*
 * Holds keyword rules parsed from a JSON object in one shared set on the companion. loadRules
 * reads every entry whose value is an object with a non-empty comma-separated "k" field and an
 * optional "v" field, builds a rule keyed by the entry name, and adds it to the registry. The
 * getters wrap plain reads in CrashGuard: they return null while the class or instance is
 * shielded, or after reporting a thrown error.
 */
package app.news.paragraph

import org.json.JSONObject
import crashshield.CrashGuard
import java.util.concurrent.CopyOnWriteArraySet

class KeywordRule private constructor(
    @JvmField val key: String,
    @JvmField val keywords: List<String>,
    @JvmField val value: String
) {

    /**
     * Returns a new ArrayList copy, so callers cannot change the rule's keywords through it.
     */
    val keywordList: List<String>?
        get() {
            if (CrashGuard.isShielded(this)) {
                return null
            }
            try {
                return ArrayList(keywords)
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(th, this)
                return null
            }
        }

    val ruleKey: String?
        get() {
            if (CrashGuard.isShielded(this)) {
                return null
            }
            try {
                return key
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(th, this)
                return null
            }
        }

    companion object {

        /**
         * The class does not override equals, so the set compares rules by identity, and loading
         * the same JSON twice adds a second rule for each entry.
         */
        @JvmField
        val registry: CopyOnWriteArraySet<KeywordRule> = CopyOnWriteArraySet()

        @JvmStatic
        val rules: Set<KeywordRule>?
            get() {
                if (CrashGuard.isShielded(KeywordRule::class.java)) {
                    return null
                }
                try {
                    return registry
                } catch (th: Throwable) {
                    CrashGuard.handleThrowable(th, KeywordRule::class.java)
                    return null
                }
            }

        /** Adds one rule per entry whose "k" holds comma-separated keywords. */
        fun loadRules(json: JSONObject) {
            // Example: {"a":{"k":"x,y","v":"z"}} gives a rule with key "a", keywords [x, y] and
            // value "z"; entries whose value is not an object, or whose "k" is empty, are skipped.
            val iterator: Iterator<String> = json.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                val ruleJson = json.optJSONObject(key) ?: continue
                val k: String = ruleJson.optString("k")
                val v: String = ruleJson.optString("v")
                if (k.isEmpty()) {
                    continue
                }
                val set = rules
                // The split does not trim, so "x, y" yields the keyword " y" with its leading
                // space.
                val keywords = k.split(",")
                val rule = KeywordRule(key, keywords, v)
                (set as CopyOnWriteArraySet<KeywordRule>).add(rule)
            }
        }
    }
}
