// Stand-in for RongCloud IMKit's holder of the input-panel configuration.
package io.rong.imkit.conversation.extension;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();
    private IExtensionConfig config;

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    public void setExtensionConfig(IExtensionConfig config) {
        this.config = config;
    }

    public List<IPluginModule> getPluginModules(Conversation.ConversationType type, String targetId) {
        // No config set gives no plugins here; IMKit falls back to DefaultExtensionConfig.
        return config == null ? new ArrayList<>() : config.getPluginModules(type, targetId);
    }
}
