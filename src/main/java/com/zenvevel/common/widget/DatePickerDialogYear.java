/*
 * Shows a bottom dialog with one non-looping year wheel and reports the chosen year to a listener.
 * The Builder stores a preselection and a flag that hides later years; create() inflates the
 * layout, fills the wheel from the static MIN_YEAR..MAX_YEAR range and wires confirm and cancel.
 * When later years are hidden, each wheel change resets the static MAX_YEAR to the current year
 * and rebuilds the list. The callback receives one-element arrays and the year text.
 */
package com.zenvevel.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.zenvevel.common.R;
import com.zenvevel.common.util.DeviceUtil;
import com.zenvevel.common.widget.loopview.LoopListener;
import com.zenvevel.common.widget.loopview.LoopView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DatePickerDialogYear extends Dialog {
    private Params params;
    // 默认起始年
    private static int MIN_YEAR = 1900;
    // 默认结束年
    private static int MAX_YEAR = 2100;

    /**
     * Private, so dialogs come only from Builder.create().
     */
    private DatePickerDialogYear(Context context, int theme) {
        super(context, theme);
    }

    private void setParams(Params params) {
        this.params = params;
    }

    public static class Builder {
        private final Context context;
        private final Params params;

        private Integer minYear;
        private Integer maxYear;
        private Integer preSelectedYear;
        private Boolean mShowLaterYM = true;

        public Builder(Context context) {
            this.context = context;
            this.params = new Params();
        }

        public Builder setStartYear(int year) {
            // Static, so it also changes every later dialog of this class.
            MIN_YEAR = year;
            return this;
        }

        public Builder setEndYear(int year) {
            MAX_YEAR = year;
            return this;
        }

        public Builder setMaxDate(int[] yearMonth) {
            // Only the first element is read. The {year, month} array shape matches the month
            // dialog.
            if (yearMonth != null && yearMonth.length > 0) {
                maxYear = yearMonth[0];
            }
            return this;
        }

        public Builder setMinDate(int[] yearMonth) {
            if (yearMonth != null && yearMonth.length > 0) {
                minYear = yearMonth[0];
            }
            return this;
        }

        public Builder setPreSelectedDate(int[] yearMonth) {
            if (yearMonth != null && yearMonth.length > 0) {
                // The wheel index becomes preSelectedYear - MIN_YEAR, so the year must lie within
                // the range.
                preSelectedYear = yearMonth[0];
            }
            return this;
        }

        public Builder setShowLaterYM(boolean showLaterYM) {
            // Unlike the month dialog, this only sets a flag. MAX_YEAR is not changed until the
            // listener first runs, so the wheel shows the full range until the user scrolls.
            mShowLaterYM = showLaterYM;
            return this;
        }

        private int[] getCurIntValues() {
            return new int[]{Integer.parseInt(params.loopYear.getCurrentItemValue())};
        }

        private String[] getCurStrValues() {
            return new String[]{params.loopYear.getCurrentItemValue()};
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener callback) {
            this.params.callback = callback;
            return this;
        }

        public DatePickerDialogYear create() {
            final DatePickerDialogYear dialog = new DatePickerDialogYear(context, params.shadow ? R.style.DatePickerTheme : R.style.NoShadowTheme);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_date_picker_year, null);
            Calendar calendar = Calendar.getInstance();

            final LoopView loopYear = view.findViewById(R.id.loop_year);
            // 1900 to 2100 inclusive gives 201 entries.
            List<String> years = toStringList(MIN_YEAR, MAX_YEAR - MIN_YEAR + 1);
            loopYear.setArrayList(years);
            if (preSelectedYear != null) {
                // With MIN_YEAR 1900, 2020 becomes index 120.
                loopYear.setCurrentItem(preSelectedYear - MIN_YEAR);
            } else {
                // Without a preselection the wheel opens on the current year.
                loopYear.setCurrentItem(calendar.get(Calendar.YEAR) - MIN_YEAR);
            }
            loopYear.setNotLoop();

            LoopListener loopListener = i -> {
                // On every wheel event, the static MAX_YEAR is set to the current year and the
                // list is rebuilt, so with MIN_YEAR 1900 the list ends at the current year for
                // this dialog and for later ones.
                if (!mShowLaterYM) {
                    Calendar calendar1 = Calendar.getInstance();
                    MAX_YEAR = calendar1.get(Calendar.YEAR);
                    loopYear.setArrayList(toStringList(MIN_YEAR, MAX_YEAR - MIN_YEAR + 1));
                }
            };
            loopYear.setListener(loopListener);

            view.findViewById(R.id.btn_determine).setOnClickListener(v -> {
                String[] strValues = getCurStrValues();
                // The joined text is just the year string, with no separator.
                String formatStr = strValues[0];
                params.callback.onDateSelected(getCurIntValues(), strValues, formatStr);
                dialog.dismiss();
            });

            view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            DeviceUtil.Companion.setWindowAttributes(context, window);
            window.setWindowAnimations(R.style.DialogAnimalBottom);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(params.canCancel);
            dialog.setCancelable(params.canCancel);

            // Stored so the confirm click can read the wheel.
            params.loopYear = loopYear;
            dialog.setParams(params);
            return dialog;
        }

        /**
         * Builds size consecutive numbers starting at base, padding values below 10 with a zero.
         */
        private static List<String> toStringList(int base, int size) {
            String[] range = new String[size];
            for (int i = base; i < base + size; ++i) {
                range[i - base] = (i < 10 ? "0" : "") + i;
            }

            return Arrays.asList(range);
        }
    }

    private static final class Params {
        private boolean shadow = true;
        private boolean canCancel = true;

        private LoopView loopYear;

        private OnDateSelectedListener callback;
    }

    public interface OnDateSelectedListener {
        /**
         * Each array holds a single element, the year.
         */
        void onDateSelected(int[] intValues, String[] strValues, String formatStr);
    }
}
