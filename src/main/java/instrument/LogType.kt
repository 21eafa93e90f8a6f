package instrument

/** The kinds of SDK crash and analysis logs, each stored under its own file prefix. */
enum class LogType {
    Unknown,
    Analysis,
    AnrReport,
    CrashReport,
    CrashShield,
    ThreadCheck,
}
