package com.qq.wx.offlinevoice.synthesizer

/**
 * The cuts SentenceSplitter makes, coarse to fine; each match ends a group.
 */
enum class RegexConfig(val regex: String) {
    LineBreak("\\n+"),
    BreakPunctuation("[。？！?!…；;]+[”」』’\"]?\\s*")
}
