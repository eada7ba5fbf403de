package files

object FileUtils {
    /** Where the last image was saved inside the app's own storage, from "Android" on. */
    var mSaveAppInnerPath: String = ""
}
