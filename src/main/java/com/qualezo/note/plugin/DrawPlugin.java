/*
 * Chat input panel plugin for handwriting replies. On click it opens the write-reply screen when a
 * device is connected and the pen screen otherwise, passing the chat target and a private or group
 * type string.
 */
package com.qualezo.note.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.qualezo.note.R;
import com.qualezo.note.activity.PenActivity;
import com.qualezo.note.activity.WriteReplyActivity;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.global.BaseConstant;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class DrawPlugin implements IPluginModule {

	/**
	 * Taken from the extension on each click, then passed on to the next screen.
	 */
	Conversation.ConversationType conversationType;
	String targetId;

	@Override
	public Drawable obtainDrawable(Context context) {
		return context.getResources().getDrawable(R.drawable.icon_plugin_draw);
	}

	@Override
	public String obtainTitle(Context context) {
		return context.getString(R.string.str_draw);
	}

	@Override
	public void onClick(Fragment currentFragment, RongExtension extension, int index) {
		conversationType = extension.getConversationType();
		targetId = extension.getTargetId();
		String type;
		// Every type other than PRIVATE, not only groups, maps to TYPE_GROUP.
		if (conversationType == Conversation.ConversationType.PRIVATE) {
			type = BaseConstant.TYPE_PRIVATE;
		} else {
			type = BaseConstant.TYPE_GROUP;
		}
		//已连接设备，去往写字推送页面
		if (MyApplication.getInstance().isDeviceConnected()) {
			// The write-reply screen is started from the fragment's host activity with the chat
			// target and type.
			WriteReplyActivity.startActivity(currentFragment.getActivity(), targetId, type, true);
		} else {
			//未连接
			PenActivity.startActivity(currentFragment.getContext());
		}
	}


	/**
	 * Left empty, because the result of the started screen is not handled by this plugin.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

}
