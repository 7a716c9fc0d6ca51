// Stand-in for RongCloud IMKit's conversation-screen settings: message providers, more-actions, read receipts, mentions.
package io.rong.imkit.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rong.imkit.conversation.extension.component.moreaction.IClickActions;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.DefaultMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.ImageMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imkit.feature.forward.ForwardClickActions;

public class ConversationConfig {
    public boolean rc_enable_mentioned_message = true;
    private final List<IClickActions> moreClickActions = new ArrayList<>(Arrays.asList(new ForwardClickActions()));
    private final List<BaseMessageItemProvider<?>> providers = new ArrayList<>();
    private final List<BaseMessageItemProvider<?>> builtIn = Arrays.asList(
            new TextMessageItemProvider(), new ImageMessageItemProvider(), new DefaultMessageItemProvider());

    public List<IClickActions> getMoreClickActions() {
        return moreClickActions;
    }

    public void addMoreClickAction(int index, IClickActions action) {
        moreClickActions.add(index, action);
    }

    public void addMessageProvider(BaseMessageItemProvider<?> provider) {
        providers.add(provider);
    }

    /** The app's providers first, then the built-in text, image and fallback ones. */
    public List<BaseMessageItemProvider<?>> getMessageProviders() {
        List<BaseMessageItemProvider<?>> all = new ArrayList<>(providers);
        all.addAll(builtIn);
        return all;
    }

    /** No read state is kept in this stand-in, so rows never show receipts either way. */
    public void setEnableReadReceipt(boolean enable) {
    }
}
