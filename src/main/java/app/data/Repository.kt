package app.data

/**
 * The view model's data source. Its one call: the audio screen hands it the name of the device
 * that was lost.
 */
class Repository {
    suspend fun queueRequest(command: String) {
    }
}
