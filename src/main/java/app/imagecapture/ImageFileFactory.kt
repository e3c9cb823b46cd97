/*
 * Creates a File for a photo and exposes a mutable imagePath string alongside it.
 */
package app.imagecapture

import java.io.File

/**
 * Makes the file a new product photo is taken into, and keeps the path of the last one made.
 */
interface ImageFileFactory {
    var imagePath: String

    fun createImageFile(): File
}
