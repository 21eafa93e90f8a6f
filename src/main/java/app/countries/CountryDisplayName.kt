package app.countries

import androidx.compose.runtime.Composer
import com.dorbelia.core.models.Country
import java.util.Locale

/**
 * The country's name as the country list shows it (ScreenContentLambda's country rows, called as
 * compiled Compose): the name the device's language gives the country's ISO code.
 */
@Suppress("UNUSED_PARAMETER")
fun Country.displayName(composer: Composer): String =
    Locale("", code.uppercase(Locale.ROOT)).displayCountry
