/*
 * Shows a bottom dialog with two non-looping wheels, year and month, and hands the chosen pair to
 * a listener. A Builder collects bounds, a preselection and a separator; create() inflates the
 * layout, fills both wheels and installs one listener on both. That listener pulls the selection
 * back inside the min/max year-month bounds and, when later dates are hidden, trims the month list
 * for the current year. The year range lives in static fields shared by every builder and dialog,
 * so it must be set before create(). The confirm button reads the wheels through Params and passes
 * int values, string values and the joined text to the callback.
 */
package com.zenvevel.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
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

public class DatePickerDialog2 extends Dialog {
    /**
     * Filled by create() with the wheels and callback once the content view is built.
     */
    private Params params;
    // 默认起始年
    private static int MIN_YEAR = 1900;
    // 默认结束年
    private static int MAX_YEAR = 2100;

    /**
     * Private, so dialogs come only from Builder.create(), which picks the theme.
     */
    private DatePickerDialog2(Context context, int theme) {
        super(context, theme);
    }

    private void setParams(Params params) {
        this.params = params;
    }

    public static class Builder {
        private final Context context;
        private final Params params;

        /**
         * Null means no bound. These are checked only inside the wheel listener; create() does not
         * clamp the initial selection against them.
         */
        private Integer minYear;
        private Integer minMonth;
        private Integer maxYear;
        private Integer maxMonth;
        private Integer preSelectedYear;
        private Integer preSelectedMonth;
        /**
         * Placed between year and month in the joined text passed to the callback.
         */
        private String mSplit = "-";
        /**
         * When false, the month wheel lists only months up to the current one while the current
         * year is selected.
         */
        private Boolean mShowLaterYM = true;

        public Builder(Context context) {
            this.context = context;
            this.params = new Params();
        }

        /**
         * Writes the static MIN_YEAR, so it also changes every dialog built afterwards by any
         * builder.
         */
        public Builder setStartYear(int year) {
            MIN_YEAR = year;
            return this;
        }

        /**
         * setShowLaterYM(false) also writes MAX_YEAR, so whichever of the two is called last
         * decides the end of the year list.
         */
        public Builder setEndYear(int year) {
            MAX_YEAR = year;
            return this;
        }

        /**
         * Expects {year, month} with month 1 to 12. A null or empty array leaves the bound
         * unchanged.
         */
        public Builder setMaxDate(int[] yearMonth) {
            if (yearMonth != null && yearMonth.length > 0) {
                maxYear = yearMonth[0];
                maxMonth = yearMonth[1];
            }
            return this;
        }

        public Builder setMinDate(int[] yearMonth) {
            if (yearMonth != null && yearMonth.length > 0) {
                minYear = yearMonth[0];
                minMonth = yearMonth[1];
            }
            return this;
        }

        /**
         * The year must lie between MIN_YEAR and MAX_YEAR, because it becomes the wheel index year
         * - MIN_YEAR.
         */
        public Builder setPreSelectedDate(int[] yearMonth) {
            if (yearMonth != null && yearMonth.length > 0) {
                preSelectedYear = yearMonth[0];
                preSelectedMonth = yearMonth[1];
            }
            return this;
        }

        public Builder setSplit(String split) {
            // A null or empty separator keeps the current one.
            if (!TextUtils.isEmpty(split))
                mSplit = split;
            return this;
        }

        public Builder setShowLaterYM(boolean showLaterYM) {
            // Caps the year list at the current year as of this call. Passing true leaves MAX_YEAR
            // as it was.
            if (!showLaterYM) {
                Calendar calendar = Calendar.getInstance();
                MAX_YEAR = calendar.get(Calendar.YEAR);
            }
            mShowLaterYM = showLaterYM;
            return this;
        }

        private int[] getCurIntValues() {
            // Zero-padded text parses back to plain numbers, so "06" becomes 6. This works only
            // after create() has stored the wheels in params.
            return new int[]{Integer.parseInt(params.loopYear.getCurrentItemValue()), Integer.parseInt(params.loopMonth.getCurrentItemValue())};
        }

        private String[] getCurStrValues() {
            return new String[]{params.loopYear.getCurrentItemValue(), params.loopMonth.getCurrentItemValue()};
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener callback) {
            this.params.callback = callback;
            return this;
        }

        public DatePickerDialog2 create() {
            // Params.shadow starts true and no builder method changes it, so DatePickerTheme is
            // used.
            final DatePickerDialog2 dialog = new DatePickerDialog2(context, params.shadow ? R.style.DatePickerTheme : R.style.NoShadowTheme);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_date_picker2, null);
            Calendar calendar = Calendar.getInstance();

            final LoopView loopYear = view.findViewById(R.id.loop_year);
            // The size is inclusive of both ends: 1900 to 2100 gives 201 entries, "1900" through
            // "2100".
            List<String> years = toStringList(MIN_YEAR, MAX_YEAR - MIN_YEAR + 1);
            loopYear.setArrayList(years);
            if (preSelectedYear != null) {
                // With MIN_YEAR 1900, preselecting 2020 sets index 120.
                loopYear.setCurrentItem(preSelectedYear - MIN_YEAR);
            } else {
                // Without a preselection the wheel opens on the current year, at index current
                // year - MIN_YEAR.
                loopYear.setCurrentItem(calendar.get(Calendar.YEAR) - MIN_YEAR);
            }
            loopYear.setNotLoop();

            final LoopView loopMonth = view.findViewById(R.id.loop_month);
            // The entries are "01" to "12", so a month's index is the month minus one.
            loopMonth.setArrayList(toStringList(1, 12));
            if (preSelectedMonth != null) {
                loopMonth.setCurrentItem(preSelectedMonth - 1);
            } else {
                // Calendar.MONTH is zero-based, which already matches the wheel index.
                loopMonth.setCurrentItem(calendar.get(Calendar.MONTH));
            }
            loopMonth.setNotLoop();

            // The minimum is enforced first, then the maximum, then the trim. For example, with
            // minYear 2020 and minMonth 6, a selection of 2020-03 moves the month wheel to index
            // 5, "06".
            LoopListener loopListener = i -> {
                //同步最大日期和最小日期
                if (minYear != null) {
                    if (Integer.parseInt(loopYear.getCurrentItemValue()) == minYear) {
                        if (minMonth != null && Integer.parseInt(loopMonth.getCurrentItemValue()) < minMonth) {
                            loopMonth.setCurrentItem(minMonth - 1);
                        }
                    } else if (Integer.parseInt(loopYear.getCurrentItemValue()) < minYear) {
                        // A year below the minimum jumps to minYear. The month is then checked as
                        // it stands on the wheel.
                        loopYear.setCurrentItem(minYear - MIN_YEAR);
                        if (minMonth != null && Integer.parseInt(loopMonth.getCurrentItemValue()) < minMonth) {
                            loopMonth.setCurrentItem(minMonth - 1);
                        }
                    }
                }
                if (maxYear != null) {
                    if (Integer.parseInt(loopYear.getCurrentItemValue()) == maxYear) {
                        if (maxMonth != null && Integer.parseInt(loopMonth.getCurrentItemValue()) > maxMonth) {
                            loopMonth.setCurrentItem(maxMonth - 1);
                        }
                    } else if (Integer.parseInt(loopYear.getCurrentItemValue()) > maxYear) {
                        loopYear.setCurrentItem(maxYear - MIN_YEAR);
                        if (maxMonth != null && Integer.parseInt(loopMonth.getCurrentItemValue()) > maxMonth) {
                            loopMonth.setCurrentItem(maxMonth - 1);
                        }
                    }
                }

                if (!mShowLaterYM) {
                    Calendar calendar1 = Calendar.getInstance();
                    if (Integer.parseInt(loopYear.getCurrentItemValue()) == calendar1.get(Calendar.YEAR)) {
                        // In April Calendar.MONTH is 3, so the list becomes "01" to "04".
                        loopMonth.setArrayList(toStringList(1, calendar1.get(Calendar.MONTH) + 1));
                    } else {
                        loopMonth.setArrayList(toStringList(1, 12));
                    }
                }
            };
            loopYear.setListener(loopListener);
            loopMonth.setListener(loopListener);

            view.findViewById(R.id.btn_determine).setOnClickListener(v -> {
                String[] strValues = getCurStrValues();
                // For example, "2020" + "-" + "06" gives "2020-06".
                String formatStr = strValues[0] + (mSplit + strValues[1]);
                // A callback must have been set. Here intValues would be {2020, 6}.
                params.callback.onDateSelected(getCurIntValues(), strValues, formatStr);
                dialog.dismiss();
            });

            // Cancel closes the dialog without calling the callback.
            view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());
            Window window = dialog.getWindow();
            // Clears the decor padding so the layout can reach the window edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            DeviceUtil.Companion.setWindowAttributes(context, window);
            window.setWindowAnimations(R.style.DialogAnimalBottom);
            dialog.setContentView(view);
            // canCancel starts true and no builder method changes it.
            dialog.setCanceledOnTouchOutside(params.canCancel);
            dialog.setCancelable(params.canCancel);

            // Stored last so the confirm click can read the wheels through getCurIntValues and
            // getCurStrValues.
            params.loopYear = loopYear;
            params.loopMonth = loopMonth;
            dialog.setParams(params);
            return dialog;
        }

        /**
         * Builds size consecutive numbers starting at base, padding values below 10 with a zero.
         * For example, base 1 with size 12 gives "01" to "12", and size 0 gives an empty list.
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
        private LoopView loopMonth;

        private OnDateSelectedListener callback;
    }

    public interface OnDateSelectedListener {
        /**
         * Both arrays are ordered year, then month.
         */
        void onDateSelected(int[] intValues, String[] strValues, String formatStr);
    }
}
