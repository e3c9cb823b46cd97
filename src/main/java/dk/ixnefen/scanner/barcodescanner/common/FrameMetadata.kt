package dk.ixnefen.scanner.barcodescanner.common

/** Metadata for a captured frame.  */
data class FrameMetadata(val width: Int, val height: Int, val rotation: Int, val cameraFacing: Int)
