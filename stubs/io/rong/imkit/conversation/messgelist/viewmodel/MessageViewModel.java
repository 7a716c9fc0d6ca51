// Stand-in for RongCloud IMKit's conversation view model: the message-selection (edit) mode.
package io.rong.imkit.conversation.messgelist.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Keeps only the edit flag, unlike IMKit's, which also holds the messages.
 */
public class MessageViewModel extends ViewModel {
    private final MutableLiveData<Boolean> editMode = new MutableLiveData<>(false);

    public LiveData<Boolean> getEditMode() {
        return editMode;
    }

    public void enterEditMode() {
        editMode.setValue(true);
    }

    public void quitEditMode() {
        editMode.setValue(false);
    }
}
