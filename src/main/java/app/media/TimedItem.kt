package app.media

class TimedItem(val time: Long)
