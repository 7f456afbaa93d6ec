package logbridge

/**
 * The synthesizer AppLogger passes its lines to (its callback's onLog).
 */
class SynthesizerLogBridge(val synthesizer: Any)
