package app.avatar

import androidx.compose.ui.graphics.Color

// The avatar pickers' colour lists, written from their callers: each picker scrolls through one
// list (skin 8, hair colour 6, body 8 items: the rows' counts) and stores the picked hex string in
// the avatar. The first commit's values stand nowhere: these are placeholder palettes, distinct
// from each other, that start with the defaults of com.dorbelia.core.models.Avatar.
val SKIN_TONES = listOf("#F6DBC4", "#EFC7A4", "#E2AD84", "#C98E66", "#A9714C", "#8B5738", "#6A3F27", "#4A2B1B")
val HAIR_COLORS = listOf("#000000", "#4B2E1F", "#8B5A2B", "#D8B66F", "#B4442E", "#9E9E9E")
val BODY_COLORS = listOf("#FF6672", "#FF9F45", "#FFD23F", "#5BC06B", "#3FA7D6", "#3D5AFE", "#9B5DE5", "#6D6D6D")

val skinTones: List<Color> = SKIN_TONES.map { Color(android.graphics.Color.parseColor(it)) }
val hairColors: List<Color> = HAIR_COLORS.map { Color(android.graphics.Color.parseColor(it)) }
val bodyColors: List<Color> = BODY_COLORS.map { Color(android.graphics.Color.parseColor(it)) }
