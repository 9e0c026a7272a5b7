package callback

import android.util.Log
import okhttp3.Call
import okhttp3.Response
import yc.ResultCallback

/** Answer of the statistics (slog) server: its text is only logged. */
class SlogCallback : ResultCallback() {
    override fun parseResponse(response: Response): Any = response.body?.string().orEmpty()

    override fun onSuccess(result: Any?) {
        Log.d("SlogCallback", "onSuccess: $result")
    }

    override fun onFailure(call: Call?, e: Exception?) {
        Log.d("SlogCallback", "onFailure: $e")
    }
}
