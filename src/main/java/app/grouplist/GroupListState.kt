package app.grouplist

/** A list's state as the home screen's filters tell it apart: the projects' GroupListState. */
typealias GroupListState = app.projects.GroupListState
