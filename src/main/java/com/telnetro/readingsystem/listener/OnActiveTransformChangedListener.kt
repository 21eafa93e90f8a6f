package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.TransformData

/**
 * Receives changes of the active transform.
 */
interface OnActiveTransformChangedListener {
    fun onActiveTransformChanged(transform: TransformData?)
}
