// Stand-in for AgentWeb (not served here): how links that leave the page are opened.
package com.just.agentweb.core.client;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }
}
