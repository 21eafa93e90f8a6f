package app.scoring

class ScoredItem(val score: Int)
