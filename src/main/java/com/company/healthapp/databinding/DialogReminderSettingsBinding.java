/*
 * Binds the dialog_reminder_settings layout, whose root is a ScrollView rather than the
 * LinearLayout used by the other dialogs. The fields cover a message EditText, a days-of-week
 * container, an enable switch and a TimePicker. inflate builds the tree and bind fills the final
 * fields once. Callers then read and write reminder settings through them.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;

public final class DialogReminderSettingsBinding implements ViewBinding {
  /**
   * Typed as ScrollView to match the cast in bind; getRoot returns it with that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etReminderMessage;

  /**
   * Bound only as a LinearLayout container; its child views are not bound, so callers must reach
   * any day controls through this view.
   */
  @NonNull
  public final LinearLayout llDaysOfWeek;

  /**
   * SwitchCompat comes from AppCompat, so the layout must declare that widget type or the lookup
   * below fails with a ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchReminderEnabled;

  @NonNull
  public final TimePicker timePickerReminder;

  private DialogReminderSettingsBinding(@NonNull ScrollView rootView,
      @NonNull EditText etReminderMessage, @NonNull LinearLayout llDaysOfWeek,
      @NonNull SwitchCompat switchReminderEnabled, @NonNull TimePicker timePickerReminder) {
    this.rootView = rootView;
    this.etReminderMessage = etReminderMessage;
    this.llDaysOfWeek = llDaysOfWeek;
    this.switchReminderEnabled = switchReminderEnabled;
    this.timePickerReminder = timePickerReminder;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReminderSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReminderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent without attaching. The addView step attaches only when asked,
    // and then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_reminder_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReminderSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Checked in the order message, days, switch, picker; the first id that fails stops the search
    // and is the only one reported.
    missingId: {
      id = R.id.et_reminder_message;
      EditText etReminderMessage = rootView.findViewById(id);
      if (etReminderMessage == null) {
        break missingId;
      }

      id = R.id.ll_days_of_week;
      LinearLayout llDaysOfWeek = rootView.findViewById(id);
      if (llDaysOfWeek == null) {
        break missingId;
      }

      id = R.id.switch_reminder_enabled;
      SwitchCompat switchReminderEnabled = rootView.findViewById(id);
      if (switchReminderEnabled == null) {
        break missingId;
      }

      id = R.id.time_picker_reminder;
      TimePicker timePickerReminder = rootView.findViewById(id);
      if (timePickerReminder == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ScrollView; a LinearLayout root would
      // throw a ClassCastException here.
      return new DialogReminderSettingsBinding((ScrollView) rootView, etReminderMessage,
          llDaysOfWeek, switchReminderEnabled, timePickerReminder);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
