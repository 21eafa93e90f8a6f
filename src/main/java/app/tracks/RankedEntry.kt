package app.tracks

class RankedEntry(val firstRank: Int, val secondRank: Int, val name: String, val detail: String)
