package locale

import android.content.res.Resources
import java.util.Locale

/** The locale [resources] are set up for (the first of their configuration's locales). */
fun currentLocale(resources: Resources): Locale = resources.configuration.locales[0]
