// Stand-in for RongCloud IMKit's per-provider row options.
package io.rong.imkit.conversation.messgelist.provider;

public class MessageItemProviderConfig {
    public boolean showReadState;
    public boolean showPortrait = true;
    public boolean showContentBubble = true;
    public boolean showProgress = true;
    public boolean showWarning = true;
}
