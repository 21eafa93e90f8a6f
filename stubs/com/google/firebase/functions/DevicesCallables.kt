// Stand-in for the product's own backend (Cloud Functions, not served by any registry here): the
// Devices-* callables. The device list the app watches is shared/application_data/devices/{uid}:
// {active_device, devices: [{id, name, type, last_used}]}.
package com.google.firebase.functions

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.functions.FirebaseFunctionsException.Code

internal object DevicesCallables {
    val handlers: Map<String, (CallContext) -> Any?> = mapOf(
        "Devices-add" to { c -> add(c) },
        "Devices-set_active" to { c -> setActive(c) },
        "Devices-remove" to { c -> remove(c) },
    )

    private fun doc(c: CallContext, uid: String): DocumentReference = c.appData.collection("devices").document(uid)

    @Suppress("UNCHECKED_CAST")
    private fun devices(c: CallContext, uid: String): MutableList<MutableMap<String, Any?>> =
        ((doc(c, uid).read().get("devices") as? List<*>) ?: emptyList<Any>())
            .mapNotNull { (it as? Map<String, Any?>)?.toMutableMap() }.toMutableList()

    private fun add(c: CallContext): Any? {
        val uid = c.requireUid()
        val device = c.arg("device") as? Map<*, *> ?: throw fail(Code.INVALID_ARGUMENT, "Missing argument: device")
        val id = device["id"] as? String ?: throw fail(Code.INVALID_ARGUMENT, "Missing device id")
        val list = devices(c, uid)
        list.removeAll { it["id"] == id }
        list.add(mutableMapOf("id" to id, "name" to (device["name"] as? String ?: ""), "type" to (device["type"] as? String ?: ""), "last_used" to nowTs()))
        val current = doc(c, uid).read().getString("active_device") ?: ""
        doc(c, uid).set(mapOf("active_device" to current, "devices" to list))
        return mapOf("success" to true)
    }

    /** An empty id clears the active device; another id must be a registered device. */
    private fun setActive(c: CallContext): Any? {
        val uid = c.requireUid()
        val id = c.arg("deviceId") as? String ?: throw fail(Code.INVALID_ARGUMENT, "Missing argument: deviceId")
        val list = devices(c, uid)
        if (id.isNotEmpty()) {
            val device = list.firstOrNull { it["id"] == id } ?: throw fail(Code.NOT_FOUND, "Unknown device $id")
            device["last_used"] = nowTs()
        }
        doc(c, uid).set(mapOf("active_device" to id, "devices" to list))
        return mapOf("success" to true)
    }

    private fun remove(c: CallContext): Any? {
        val uid = c.requireUid()
        val ids = c.arg("deviceIds").strings()
        val list = devices(c, uid)
        list.removeAll { it["id"] in ids }
        val active = doc(c, uid).read().getString("active_device")?.takeIf { it !in ids } ?: ""
        doc(c, uid).set(mapOf("active_device" to active, "devices" to list))
        return mapOf("success" to true)
    }
}
