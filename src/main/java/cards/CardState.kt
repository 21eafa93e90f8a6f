package cards

import androidx.compose.runtime.State
import com.dorbelia.core.models.LibraryCard

/** The settings screen's library cards, as its card section reads them. */
class CardState(val cards: State<List<LibraryCard>>)
