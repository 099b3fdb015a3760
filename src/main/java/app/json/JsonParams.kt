package app.json

import org.json.JSONObject

/** The JSON parameter object handed to the speech engines (setParams, startDialog). */
class JsonParams : JSONObject()
