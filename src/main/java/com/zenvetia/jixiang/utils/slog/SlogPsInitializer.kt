/*
 * Supplies a new empty JSONObject as the lazy initializer for event properties.
 */
package com.zenvetia.jixiang.utils.slog

import org.json.JSONObject

internal object SlogPsInitializer : Function0<JSONObject> {
    override fun invoke(): JSONObject {
        return JSONObject()
    }
}
