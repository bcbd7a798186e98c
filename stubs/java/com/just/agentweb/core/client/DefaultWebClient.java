// Stand-in for AgentWeb (not served here): how links to other apps may open.
package com.just.agentweb.core.client;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        ASK
    }
}
