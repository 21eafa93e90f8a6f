package app.groupstats

import o0.y_2

suspend inline fun fetch (source: y_2)
{
  // Arguments are passed as fixed constants on every call.
  source.f(5, 0)
}
