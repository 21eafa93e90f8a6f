package app.groupstats

typealias AppCallbacks = app.reader.ui.Q0_2
