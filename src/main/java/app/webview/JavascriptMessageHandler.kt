/*
 * Receives JSON strings from page script through a method exposed with @JavascriptInterface. Each
 * string is parsed into a tree with the shared Jackson factory and mapper. Any envelope that
 * NativeBridgeEnvelope.parse accepts goes to the envelope handler; when parse returns null, the
 * message is dropped.
 */
package app.webview

import android.webkit.JavascriptInterface
import app.json.JsonFactoryHolder
import app.reader2.EnvelopeHandler
import com.telnetro.nativebridge.message.NativeBridgeEnvelope
import com.fasterxml.jackson.core.TreeNode
import com.fasterxml.jackson.databind.node.ObjectNode

internal class JavascriptMessageHandler(private val envelopeHandler: EnvelopeHandler) {

    @JavascriptInterface
    fun handleMessage(json: String) {
        val jsonParser = JsonFactoryHolder.json.createParser(json)
        // The parser needs the mapper as its codec, or readValueAsTree below has no way to build
        // the tree.
        jsonParser.codec = JsonFactoryHolder.mapper

        val jsonDataObject = jsonParser.readValueAsTree<TreeNode>()

        NativeBridgeEnvelope.parse(jsonDataObject as ObjectNode)?.let { nativeBridgeEnvelope ->
            envelopeHandler.invoke(nativeBridgeEnvelope)
        }
    }
}
