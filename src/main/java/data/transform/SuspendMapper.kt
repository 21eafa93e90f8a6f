package data.transform

import app.downloads.Result

// Maps the optional (String, Map) pair inside a Result with a suspending transform.
suspend fun suspendMapper(input: Result<*>, transform: suspend (Map<*, *>, String) -> Any?): Result<*> {
    // A null value skips the transform and yields a Result holding null.
    val pair = input.value as Pair<String, Map<*, *>>?
    val selectData = if (pair != null) transform(pair.second, pair.first) else null
    return Result(selectData)
}
