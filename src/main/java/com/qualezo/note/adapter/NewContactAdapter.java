/*
 * Binds incoming contact and group requests, each showing the request's portrait or a
 * two-character name overlay, the name, a description and its agree state. An isAgree value of 0
 * shows the agree button, and any other value shows the already-agreed label instead. The agree
 * and delete buttons are registered as child click targets for the host to handle.
 */
package com.qualezo.note.adapter;

import com.qualezo.note.R;
import com.qualezo.note.bean.NewContactBean;
import com.qualezo.note.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewContactAdapter extends BaseQuickAdapter<NewContactBean.DataBean, BaseViewHolder> {

    public NewContactAdapter(List<NewContactBean.DataBean> data) {
        super(R.layout.item_new_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewContactBean.DataBean item) {

        String avatar = item.getInviteesIcon();
        String userName = item.getInviteesName();

        if (avatar != null && avatar.length() > 0) {
            ImageLoader.loadImage(mContext, avatar, helper.getView(R.id.iv_item_new_contact_portrait));
            helper.setVisible(R.id.tv_item_new_contact_name_on_portrait, false);
        } else {
            ImageLoader.loadImage(mContext, R.drawable.bg_default_portrait, helper.getView(R.id.iv_item_new_contact_portrait));
            helper.setVisible(R.id.tv_item_new_contact_name_on_portrait, true);
            // "ABCD" gives "CD", and names of two or fewer characters show whole. A null name
            // isn't handled on this path.
            String t = userName.length() <= 2 ? userName : userName.substring(userName.length() - 2);
            helper.setText(R.id.tv_item_new_contact_name_on_portrait, t);
        }
        helper.setText(R.id.tv_item_new_contact_name, userName);

        // The two views are toggled as a pair, so exactly one of the agree button and the agreed
        // label is visible.
        helper.setVisible(R.id.tv_item_new_contact_agree, item.getIsAgree() == 0);
        helper.setVisible(R.id.tv_item_new_contact_already_agree, item.getIsAgree() != 0);

        helper.addOnClickListener(R.id.tv_item_new_contact_agree);

        helper.setText(R.id.tv_item_new_contact_content, getContext(item));

        helper.addOnClickListener(R.id.tv_item_new_contact_delete);
    }

    /**
     * Builds the description from inviteesType. 0 and 1 wrap the group name in quotation marks, as
     * an invitation or a join application. 2 uses the apply explanation if it is non-empty and
     * otherwise a default friend-request text. Any other type gives an empty string.
     */
    private String getContext(NewContactBean.DataBean item) {
        String content = "";
        switch (item.getInviteesType()) {
            case 0:
                content = "邀请你加入“" + item.getInviteesGroupName() + "”";
                break;
            case 1:
                content = "申请加入“" + item.getInviteesGroupName() + "”";
                break;
            case 2:
                content = item.getApplyExplain().length() > 0 ? item.getApplyExplain() : "申请成为好友";
                break;
        }
        return content;
    }
}
