package app.reader

import reader.ReaderViewModel

/** What the reader sheet's settings tab needs beyond the settings (written from its call): the view model (voices, reading aloud) and the book's languages. */
class ReaderDrawerState(val viewModel: ReaderViewModel, val languages: List<String>)
