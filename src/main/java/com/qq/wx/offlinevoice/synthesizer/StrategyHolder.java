package com.qq.wx.offlinevoice.synthesizer;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Starts as ONLINE_PREFERRED whatever the config holds; flow is the config's networkGoodFlow.
 */
public final class StrategyHolder {

    public final StateFlow<Boolean> flow;

    public TtsStrategy strategy;

    public StrategyHolder(ClientConfig config) {
        this.strategy = TtsStrategy.ONLINE_PREFERRED;
        this.flow = config.getNetworkGoodFlow();
    }

}
