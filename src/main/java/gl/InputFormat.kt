package gl

/** The format of the camera input a GL renderer samples. */
enum class InputFormat {
    DEFAULT,
    YUV,
}
