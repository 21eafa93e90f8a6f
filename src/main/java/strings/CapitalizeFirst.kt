package strings

import java.util.Locale

/** [value] with its first character in title case (the rest unchanged): "uke" gives "Uke". */
fun capitalizeFirst(value: String): String =
    value.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
