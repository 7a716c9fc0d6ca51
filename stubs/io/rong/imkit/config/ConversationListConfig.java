// Stand-in for RongCloud IMKit's conversation-list settings.
package io.rong.imkit.config;

import io.rong.imkit.widget.adapter.ProviderManager;

public class ConversationListConfig {
    private final ProviderManager providerManager = new ProviderManager();

    public ProviderManager getProviderManager() {
        return providerManager;
    }
}
