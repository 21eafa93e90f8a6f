/*
 * Pairs a custom event field with its section, which may be null.
 */
package app.analytics

import com.facebook.appevents.cloudbridge.ConversionsAPICustomEventField
import com.facebook.appevents.cloudbridge.ConversionsAPISection

data class SectionCustomEventFieldMapping(val section: ConversionsAPISection?, val field: ConversionsAPICustomEventField)
