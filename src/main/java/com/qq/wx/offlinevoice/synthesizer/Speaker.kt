package com.qq.wx.offlinevoice.synthesizer

/**
 * The voices of the speech engine, by the name of their model.
 */
enum class Speaker(val modelName: String) {
    MALE1("male1"),
    MALE2("male2"),
    FEMALE1("female1"),
    FEMALE2("female2");

    companion object {
        // An unknown or missing name gives the default voice.
        fun fromModelName(name: String?): Speaker = entries.firstOrNull { it.modelName == name } ?: MALE1
    }
}
