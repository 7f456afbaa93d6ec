package com.gallarex.booker.activity;

import com.just.agentweb.MiddlewareWebClientBase;

/**
 * Web 客户端拓展
 */
public final class AgentWebClient extends MiddlewareWebClientBase {
}
