package material

import androidx.compose.ui.text.TextStyle

/** A title and a caption text style (the reader's page labels). */
class TextStyles(val titleStyle: TextStyle, val captionStyle: TextStyle)
