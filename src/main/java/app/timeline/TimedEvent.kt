package app.timeline

class TimedEvent(val time: Float)
