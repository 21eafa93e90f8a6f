package app.search.ui

/** The search graph's destination content (SearchNavGraph names it so; declared as NavHostContentLambda2). */
typealias NavHostContentLambda = NavHostContentLambda2
