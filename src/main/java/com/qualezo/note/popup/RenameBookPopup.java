package com.qualezo.note.popup;

/**
 * The actions of a notebook's menu (dialog.YunjiReNameDialog shows it).
 */
public class RenameBookPopup {

    public interface ClickListener {

        void onClickRename();

        void onClickBack();

        void onClickDelete();

        void onClickShareNoteBook();
    }
}
