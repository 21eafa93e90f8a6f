package app.groupstats

import app.animation2.W_2

suspend inline fun reloadCommunity (source: W_2)
{
  // Delegates entirely to the source; this wrapper adds no state handling.
  source.a.c()
}
