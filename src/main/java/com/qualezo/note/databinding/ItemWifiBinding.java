/*
 * Binds the item_wifi layout, a LinearLayout containing one TextView, to a typed field. inflate
 * builds the tree, and bind resolves tv_item_wifi_name or throws with its resource name if it is
 * missing.
 */
package com.qualezo.note.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qualezo.note.R;

public final class ItemWifiBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvItemWifiName;

    private ItemWifiBinding(@NonNull LinearLayout rootView,
                            @NonNull TextView tvItemWifiName) {
        this.rootView = rootView;
        this.tvItemWifiName = tvItemWifiName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWifiBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the inflater has no container to build the root's layout
        // params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWifiBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. Attach stays false so the returned view is the row
        // root that bind expects.
        View root = inflater.inflate(R.layout.item_wifi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWifiBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // A failed lookup breaks out of this labeled block, which skips the return and falls
        // through to the throw.
        missingId:
        {
            id = R.id.tv_item_wifi_name;
            TextView tvItemWifiName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemWifiName == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ItemWifiBinding((LinearLayout) rootView, tvItemWifiName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
