package sound

/** The key-click sound pool's state: whether a sample has finished loading (set by SoundLoadListener). */
class SoundPoolHolder {
    @Volatile
    var hasLoadComplete = false
}
