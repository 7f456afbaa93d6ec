package app.tts

/**
 * 媒体按键事件：按下的 keycode，经 EventBus 发给朗读服务
 */
class MediaKeyEvent(@JvmField val keycode: Int)
