/*
 * Holds typed references to the views of the activity_reminder_settings layout, so callers can
 * reach them without looking each one up. Both inflate methods end in bind, and a caller that
 * already has an inflated root can call bind directly. bind resolves all twenty-one required
 * children by ID. Only when every lookup succeeds does it build the instance through the private
 * constructor; otherwise it throws a NullPointerException naming the first absent ID. Every field
 * is final and set once, so the references stay fixed for the life of the binding.
 */
package com.company.healthapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.company.healthapp.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityReminderSettingsBinding implements ViewBinding {
    /**
     * Root of the layout, which bind casts to ScrollView; it stays private and is exposed only
     * through getRoot.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Fields are ordered alphabetically by name, so the weekday cards and texts run Friday,
     * Monday, Saturday, Sunday, Thursday, Tuesday, Wednesday, and bind looks them up in that same
     * order.
     */
    @NonNull
    public final MaterialButton btnReset;

    @NonNull
    public final MaterialButton btnSave;

    @NonNull
    public final CardView cardFriday;

    @NonNull
    public final CardView cardMonday;

    @NonNull
    public final CardView cardSaturday;

    @NonNull
    public final CardView cardSunday;

    @NonNull
    public final CardView cardThursday;

    /**
     * The only card not tied to a weekday; like the others it is required, and bind throws if
     * card_time_setting is absent.
     */
    @NonNull
    public final CardView cardTimeSetting;

    @NonNull
    public final CardView cardTuesday;

    @NonNull
    public final CardView cardWednesday;

    @NonNull
    public final LinearLayout llDaysContainer;

    @NonNull
    public final SwitchCompat switchReminderEnabled;

    @NonNull
    public final TextView tvFriday;

    @NonNull
    public final TextView tvMonday;

    @NonNull
    public final TextView tvReminderMessage;

    @NonNull
    public final TextView tvReminderTime;

    @NonNull
    public final TextView tvSaturday;

    @NonNull
    public final TextView tvSunday;

    @NonNull
    public final TextView tvThursday;

    @NonNull
    public final TextView tvTuesday;

    @NonNull
    public final TextView tvWednesday;

    /**
     * Only bind calls this constructor, and only after every lookup has returned non-null, so no
     * field of a constructed binding is ever null.
     */
    private ActivityReminderSettingsBinding(@NonNull ScrollView rootView,
            @NonNull MaterialButton btnReset, @NonNull MaterialButton btnSave,
            @NonNull CardView cardFriday, @NonNull CardView cardMonday, @NonNull CardView cardSaturday,
            @NonNull CardView cardSunday, @NonNull CardView cardThursday,
            @NonNull CardView cardTimeSetting, @NonNull CardView cardTuesday,
            @NonNull CardView cardWednesday, @NonNull LinearLayout llDaysContainer,
            @NonNull SwitchCompat switchReminderEnabled, @NonNull TextView tvFriday,
            @NonNull TextView tvMonday, @NonNull TextView tvReminderMessage,
            @NonNull TextView tvReminderTime, @NonNull TextView tvSaturday,
            @NonNull TextView tvSunday, @NonNull TextView tvThursday, @NonNull TextView tvTuesday,
            @NonNull TextView tvWednesday) {
        this.rootView = rootView;
        this.btnReset = btnReset;
        this.btnSave = btnSave;
        this.cardFriday = cardFriday;
        this.cardMonday = cardMonday;
        this.cardSaturday = cardSaturday;
        this.cardSunday = cardSunday;
        this.cardThursday = cardThursday;
        this.cardTimeSetting = cardTimeSetting;
        this.cardTuesday = cardTuesday;
        this.cardWednesday = cardWednesday;
        this.llDaysContainer = llDaysContainer;
        this.switchReminderEnabled = switchReminderEnabled;
        this.tvFriday = tvFriday;
        this.tvMonday = tvMonday;
        this.tvReminderMessage = tvReminderMessage;
        this.tvReminderTime = tvReminderTime;
        this.tvSaturday = tvSaturday;
        this.tvSunday = tvSunday;
        this.tvThursday = tvThursday;
        this.tvTuesday = tvTuesday;
        this.tvWednesday = tvWednesday;
    }

    /**
     * Returns the same ScrollView given to the constructor; with attachToParent false it has no
     * parent yet, and the caller must place it in the view hierarchy.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attaching, so the root gets no layout parameters from a parent
     * and is left detached.
     */
    @NonNull
    public static ActivityReminderSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null, because parent.addView is called on
     * it; with false, a given parent only supplies layout parameters for the root.
     */
    @NonNull
    public static ActivityReminderSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, because inflate with attachToRoot true would
        // return the parent instead of the layout root, and bind needs the layout root to cast and
        // search.
        View root = inflater.inflate(R.layout.activity_reminder_settings, parent, false);
        if (attachToParent) {
            // The root already carries layout parameters built from this parent during inflation,
            // so addView keeps them.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any inflated tree whose root is a ScrollView; findViewById searches the root and all
     * its descendants. A root of another type passes every lookup but then fails the cast at
     * construction with a ClassCastException.
     */
    @NonNull
    public static ActivityReminderSettingsBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported.
        int id;
        // A break out of this labeled block skips the return and falls through to the throw, with
        // id still holding the ID that was just looked up and not found.
        missingId: {
            // Lookups stop at the first failure, so if both btn_reset and tv_wednesday were
            // absent, only btn_reset would be reported.
            id = R.id.btn_reset;
            MaterialButton btnReset = rootView.findViewById(id);
            if (btnReset == null) {
                break missingId;
            }

            id = R.id.btn_save;
            MaterialButton btnSave = rootView.findViewById(id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.card_friday;
            CardView cardFriday = rootView.findViewById(id);
            if (cardFriday == null) {
                break missingId;
            }

            id = R.id.card_monday;
            CardView cardMonday = rootView.findViewById(id);
            if (cardMonday == null) {
                break missingId;
            }

            id = R.id.card_saturday;
            CardView cardSaturday = rootView.findViewById(id);
            if (cardSaturday == null) {
                break missingId;
            }

            id = R.id.card_sunday;
            CardView cardSunday = rootView.findViewById(id);
            if (cardSunday == null) {
                break missingId;
            }

            id = R.id.card_thursday;
            CardView cardThursday = rootView.findViewById(id);
            if (cardThursday == null) {
                break missingId;
            }

            id = R.id.card_time_setting;
            CardView cardTimeSetting = rootView.findViewById(id);
            if (cardTimeSetting == null) {
                break missingId;
            }

            id = R.id.card_tuesday;
            CardView cardTuesday = rootView.findViewById(id);
            if (cardTuesday == null) {
                break missingId;
            }

            id = R.id.card_wednesday;
            CardView cardWednesday = rootView.findViewById(id);
            if (cardWednesday == null) {
                break missingId;
            }

            id = R.id.ll_days_container;
            LinearLayout llDaysContainer = rootView.findViewById(id);
            if (llDaysContainer == null) {
                break missingId;
            }

            id = R.id.switch_reminder_enabled;
            SwitchCompat switchReminderEnabled = rootView.findViewById(id);
            if (switchReminderEnabled == null) {
                break missingId;
            }

            id = R.id.tv_friday;
            TextView tvFriday = rootView.findViewById(id);
            if (tvFriday == null) {
                break missingId;
            }

            id = R.id.tv_monday;
            TextView tvMonday = rootView.findViewById(id);
            if (tvMonday == null) {
                break missingId;
            }

            id = R.id.tv_reminder_message;
            TextView tvReminderMessage = rootView.findViewById(id);
            if (tvReminderMessage == null) {
                break missingId;
            }

            id = R.id.tv_reminder_time;
            TextView tvReminderTime = rootView.findViewById(id);
            if (tvReminderTime == null) {
                break missingId;
            }

            id = R.id.tv_saturday;
            TextView tvSaturday = rootView.findViewById(id);
            if (tvSaturday == null) {
                break missingId;
            }

            id = R.id.tv_sunday;
            TextView tvSunday = rootView.findViewById(id);
            if (tvSunday == null) {
                break missingId;
            }

            id = R.id.tv_thursday;
            TextView tvThursday = rootView.findViewById(id);
            if (tvThursday == null) {
                break missingId;
            }

            id = R.id.tv_tuesday;
            TextView tvTuesday = rootView.findViewById(id);
            if (tvTuesday == null) {
                break missingId;
            }

            id = R.id.tv_wednesday;
            TextView tvWednesday = rootView.findViewById(id);
            if (tvWednesday == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups have returned non-null views.
            return new ActivityReminderSettingsBinding((ScrollView) rootView, btnReset, btnSave,
                    cardFriday, cardMonday, cardSaturday, cardSunday, cardThursday, cardTimeSetting,
                    cardTuesday, cardWednesday, llDaysContainer, switchReminderEnabled, tvFriday,
                    tvMonday, tvReminderMessage, tvReminderTime, tvSaturday, tvSunday, tvThursday,
                    tvTuesday, tvWednesday);
        }
        // Converts the integer ID into a readable resource name, for example
        // package:id/card_monday for R.id.card_monday. The local String shares its name with the
        // label, which is allowed because Java keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means no partly bound object is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
