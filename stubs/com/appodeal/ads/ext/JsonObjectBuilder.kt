// Stands in for Appodeal's JSON object builder (SDK internal): puts each value into a JSONObject.
package com.appodeal.ads.ext

import org.json.JSONObject

class JsonObjectBuilder(val jsonObject: JSONObject = JSONObject()) {
    fun hasValue(key: String, value: Any?) {
        jsonObject.put(key, value)
    }
}
