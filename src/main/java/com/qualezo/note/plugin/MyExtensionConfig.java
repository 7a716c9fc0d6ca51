/*
 * Supplies the plugin list the Rong IM kit uses for a conversation's extension panel. The
 * conversation type and target are ignored, so every chat gets the same four plugins.
 */
package com.qualezo.note.plugin;

import io.rong.imkit.conversation.extension.IExtensionConfig;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * The "+" board of every conversation: pictures, camera, edited picture and handwriting.
 */
public class MyExtensionConfig implements IExtensionConfig {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String targetId) {
        // A new list with new plugin instances is built on every call.
        List<IPluginModule> pluginModules = new ArrayList<>();
        pluginModules.add(new PicturePlugin());
        pluginModules.add(new CameraPlugin());
        pluginModules.add(new PictureEditPlugin());
        pluginModules.add(new DrawPlugin());
        return pluginModules;
    }
}
