/*
 * Maps CompleteOnboardings to storage under the snake_case key listen_and_read.
 */
@file:JvmName("CompleteOnboardingsKt")

package com.dorbelia.core.models

fun CompleteOnboardings.toDataMap() = mapOf("listen_and_read" to listenAndRead)
