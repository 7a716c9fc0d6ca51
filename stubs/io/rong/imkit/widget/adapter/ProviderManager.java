// Stand-in for RongCloud IMKit's conversation-row provider list.
package io.rong.imkit.widget.adapter;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.BaseConversationProvider;
import io.rong.imkit.conversationlist.provider.PrivateConversationProvider;

public class ProviderManager {
    private final List<BaseConversationProvider> providers = new ArrayList<>();

    /**
     * Preloads only this provider, unlike IMKit's one per conversation type; as it claims every
     * item, typeOf gives 0 for each row.
     */
    public ProviderManager() {
        providers.add(new PrivateConversationProvider());
    }

    public void replaceProvider(Class<?> old, BaseConversationProvider provider) {
        for (int i = 0; i < providers.size(); i++)
            if (providers.get(i).getClass() == old) {
                providers.set(i, provider);
                return;
            }
        providers.add(provider);
    }

    public int typeOf(BaseUiConversation item) {
        for (int i = 0; i < providers.size(); i++) if (providers.get(i).isItemViewType(item)) return i;
        throw new IllegalStateException("no provider for " + item.mCore.getConversationType());
    }

    public BaseConversationProvider get(int type) {
        return providers.get(type);
    }
}
