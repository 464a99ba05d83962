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

private fun copyInto(originalData: Vector<*>, adpData: Vector<Any>, callback: (Vector<Any>) -> Any?) {
    adpData.clear()
    adpData.addAll(originalData)
    callback(adpData)
}

class AlbumsLoadTask(val originalData: Vector<PhotoAlbum>, val adpData: Vector<Any>, val callback: (Vector<Any>) -> Any?) : () -> Unit {
    override fun invoke() = copyInto(originalData, adpData, callback)
}

class PhotosLoadTask(val originalData: Vector<PhonePhoto>, val adpData: Vector<Any>, val callback: (Vector<Any>) -> Any?) : () -> Unit {
    override fun invoke() = copyInto(originalData, adpData, callback)
}

class AudioLoadTask(val originalData: Vector<PhoneAudio>, val adpData: Vector<Any>, val callback: (Vector<Any>) -> Any?) : () -> Unit {
    override fun invoke() = copyInto(originalData, adpData, callback)
}

class VideoFoldersLoadTask(val originalData: Vector<VideoAlbum>, val adpData: Vector<Any>, val callback: (Vector<Any>) -> Any?) : () -> Unit {
    override fun invoke() = copyInto(originalData, adpData, callback)
}

class VideoLoadTask(val originalData: Vector<PhoneVideo>, val adpData: Vector<Any>, val callback: (Vector<Any>) -> Any?) : () -> Unit {
    override fun invoke() = copyInto(originalData, adpData, callback)
}

class ArtistsLoadTask(val function: (Vector<Any>) -> Any?, val allAudiosWithAlbums: Vector<AudioArtist>, val vector: Vector<Any>) : () -> Unit {
    override fun invoke() = copyInto(allAudiosWithAlbums, vector, function)
}

class AudioFoldersLoadTask(val function: (Vector<Any>) -> Any?, val allAudiosWithAlbums: Vector<AudioFolder>, val vector: Vector<Any>) : () -> Unit {
    override fun invoke() = copyInto(allAudiosWithAlbums, vector, function)
}

class AudioAlbumsLoadTask(val function: (Vector<Any>) -> Any?, val allAudiosWithAlbums: Vector<AudioAlbum>, val vector: Vector<Any>) : () -> Unit {
    override fun invoke() = copyInto(allAudiosWithAlbums, vector, function)
}
