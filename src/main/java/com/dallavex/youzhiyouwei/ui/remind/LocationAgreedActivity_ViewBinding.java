/*
 * Connects LocationAgreedActivity's fields to views in its layout and routes clicks on three views
 * to onViewClicked. The care-name text view is both a bound field and a click target. unbind
 * clears the fields and listeners and may run only once.
 */
package com.dallavex.youzhiyouwei.ui.remind;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.youzhiyouwei.R;

public class LocationAgreedActivity_ViewBinding implements Unbinder {
    /**
     * This is held until unbind, which sets it to null to mark the bindings as cleared.
     */
    public LocationAgreedActivity target;

    /**
     * These click views are retained only so that unbind can detach their listeners.
     */
    public View viewCareName;
    public View viewAddSelect;
    public View viewSave;

    @UiThread
    public LocationAgreedActivity_ViewBinding(LocationAgreedActivity target) {
        // The activity's decor view is the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocationAgreedActivity_ViewBinding(final LocationAgreedActivity target, View source) {
        this.target = target;

        View view;
        // Because tv_care_name is both a field and a click target, it is found once, cast to
        // TextView, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_care_name, "field 'tvCareName' and method 'onViewClicked'");
        target.tvCareName = Utils.castView(view, R.id.tv_care_name, "field 'tvCareName'", TextView.class);
        viewCareName = view;
        // Debouncing drops a rapid repeat click, so the picker is not started twice by a double
        // tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These four are plain fields with no click handling; a missing id or wrong class throws
        // here.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.tvSelectAddress = Utils.findRequiredViewAsType(source, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
        target.cbType1 = Utils.findRequiredViewAsType(source, R.id.cb_type1, "field 'cbType1'", CheckBox.class);
        target.cbType2 = Utils.findRequiredViewAsType(source, R.id.cb_type2, "field 'cbType2'", CheckBox.class);
        // The two buttons are not cast, since only their listener is set.
        view = Utils.findRequiredView(source, R.id.btn_add_select, "method 'onViewClicked'");
        viewAddSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LocationAgreedActivity target = this.target;
        // A second unbind call fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the views be collected after unbinding.
        target.tvCareName = null;
        target.etName = null;
        target.tvSelectAddress = null;
        target.cbType1 = null;
        target.cbType2 = null;

        // Removing the listeners drops their captured reference to the activity.
        viewCareName.setOnClickListener(null);
        viewCareName = null;
        viewAddSelect.setOnClickListener(null);
        viewAddSelect = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
