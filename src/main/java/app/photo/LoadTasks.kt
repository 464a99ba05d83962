/*
 * Eight task classes share one copy step. Each holds a source vector of one media type, the vector
 * its adapter shows, and a callback. Running a task empties the adapter vector, refills it with
 * every source item in order, and passes that same vector to the callback. The last three classes
 * take the callback first in their constructors; their copy is the same.
 */
package app.photo

import app.media.AudioAlbum
import app.media.AudioArtist
import app.media.AudioFolder
import app.media.PhoneAudio
import app.media.PhonePhoto
import app.media.PhoneVideo
import app.media.PhotoAlbum
import app.media.VideoAlbum
import java.util.Vector

// The library lists' load tasks, run on the media retriever's pool: each copies the loaded media
// into the list the adapter will show, then hands that list to the callback.

private fun copyInto(originalData: Vector<*>, adapterData: Vector<Any>, callback: (Vector<Any>) -> Any?) {
    // Clearing first makes each run a replacement, not an append. A second run over 5 items leaves
    // exactly 5, not 10. Passing one vector as both source and target would leave it empty.
    adapterData.clear()
    adapterData.addAll(originalData)
    // The callback gets the adapter vector object itself, so it sees any later change to it. Its
    // return value is discarded.
    callback(adapterData)
}

/**
 * Implementing () -> Unit lets the pool run the task as a plain function; invoke just forwards to
 * copyInto.
 */
class AlbumsLoadTask(val originalData: Vector<PhotoAlbum>, val adapterData: Vector<Any>, val callback: (Vector<Any>) -> Any?) : () -> Unit {
    override fun invoke() = copyInto(originalData, adapterData, callback)
}

class PhotosLoadTask(val originalData: Vector<PhonePhoto>, val adapterData: Vector<Any>, val callback: (Vector<Any>) -> Any?) : () -> Unit {
    override fun invoke() = copyInto(originalData, adapterData, callback)
}

class AudioLoadTask(val originalData: Vector<PhoneAudio>, val adapterData: Vector<Any>, val callback: (Vector<Any>) -> Any?) : () -> Unit {
    override fun invoke() = copyInto(originalData, adapterData, callback)
}

class VideoFoldersLoadTask(val originalData: Vector<VideoAlbum>, val adapterData: Vector<Any>, val callback: (Vector<Any>) -> Any?) : () -> Unit {
    override fun invoke() = copyInto(originalData, adapterData, callback)
}

class VideoLoadTask(val originalData: Vector<PhoneVideo>, val adapterData: Vector<Any>, val callback: (Vector<Any>) -> Any?) : () -> Unit {
    override fun invoke() = copyInto(originalData, adapterData, callback)
}

/**
 * Here the callback comes first in the constructor, unlike the five classes above, so positional
 * callers must follow this order.
 */
class ArtistsLoadTask(val callback: (Vector<Any>) -> Any?, val originalData: Vector<AudioArtist>, val adapterData: Vector<Any>) : () -> Unit {
    override fun invoke() = copyInto(originalData, adapterData, callback)
}

class AudioFoldersLoadTask(val callback: (Vector<Any>) -> Any?, val originalData: Vector<AudioFolder>, val adapterData: Vector<Any>) : () -> Unit {
    override fun invoke() = copyInto(originalData, adapterData, callback)
}

class AudioAlbumsLoadTask(val callback: (Vector<Any>) -> Any?, val originalData: Vector<AudioAlbum>, val adapterData: Vector<Any>) : () -> Unit {
    override fun invoke() = copyInto(originalData, adapterData, callback)
}
