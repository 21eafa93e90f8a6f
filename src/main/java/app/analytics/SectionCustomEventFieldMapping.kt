package app.analytics

import com.facebook.appevents.cloudbridge.ConversionsAPICustomEventField as CustomEventField
import com.facebook.appevents.cloudbridge.ConversionsAPISection as CustomEventSection

/**
 * A null section means the field is mapped without any section.
 */
data class SectionCustomEventFieldMapping(val section: CustomEventSection?, val field: CustomEventField)
