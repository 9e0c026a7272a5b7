package payload

/** One statistics (slog) event to post: where to, and its JSON text. */
class SlogPayload {
    var url: String = ""
    var body: String = ""
}
