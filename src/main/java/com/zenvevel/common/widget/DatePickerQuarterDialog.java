/*
 * Shows a bottom dialog with two non-looping wheels, year and quarter 1 to 4, and returns the pair
 * to a listener. The wheels are LoopView1 instances holding LoopData items whose text is produced
 * with String.format. Min/max bounds are given as year and month, and the listener shared by both
 * wheels maps those months onto quarters when pulling the selection back into range. The year
 * range sits in static fields shared by all builders. Confirm joins year and quarter with the
 * separator and passes them on.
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
import com.zenvevel.common.util.TimeUtil;
import com.zenvevel.common.view.layer.DialogUtil;
import com.zenvevel.common.widget.loopview.LoopListener;
import com.zenvevel.common.widget.looview1.LoopView1;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DatePickerQuarterDialog extends Dialog {
    private Params params;
    // 默认起始年
    private static int MIN_YEAR = 1900;
    // 默认结束年
    private static int MAX_YEAR = 2100;

    /**
     * Private, so dialogs come only from Builder.create().
     */
    private DatePickerQuarterDialog(Context context, int theme) {
        super(context, theme);
    }

    private void setParams(Params params) {
        this.params = params;
    }

    public static class Builder {
        private final Context context;
        private final Params params;

        /**
         * minMonth and maxMonth are months 1 to 12, not quarters. The listener converts them to
         * quarters.
         */
        private Integer minYear;
        private Integer minMonth;
        private Integer maxYear;
        private Integer maxMonth;
        /**
         * preSelectedMonth holds the quarter 1 to 4, and its wheel index is that value minus one.
         */
        private Integer preSelectedYear;
        private Integer preSelectedMonth;
        private String mSplit = "-";
        private int startYear;
        private int endYear;

        public Builder(Context context) {
            this.context = context;
            this.params = new Params();
        }

        public Builder setStartYear(int year) {
            // Writes the static MIN_YEAR, so it changes every dialog built afterwards.
            MIN_YEAR = year;
            return this;
        }

        public Builder setEndYear(int year) {
            MAX_YEAR = year;
            return this;
        }

        public Builder setMaxDate(int[] yearMonth) {
            // Each element is read only if present, so {2020} sets just the year bound.
            if (yearMonth != null) {
                if (yearMonth.length > 0)
                    maxYear = yearMonth[0];
                if (yearMonth.length > 1)
                    maxMonth = yearMonth[1];
            }
            return this;
        }

        public Builder setMinDate(int[] yearMonth) {
            // The month is optional here as well; a one-element array sets only minYear.
            if (yearMonth != null) {
                if (yearMonth.length > 0)
                    minYear = yearMonth[0];
                if (yearMonth.length > 1)
                    minMonth = yearMonth[1];
            }
            return this;
        }

        /**
         * The second element is the quarter, 1 to 4.
         */
        public Builder setPreSelectedDate(int[] yearMonth) {
            if (yearMonth != null) {
                if (yearMonth.length > 0)
                    preSelectedYear = yearMonth[0];
                if (yearMonth.length > 1)
                    preSelectedMonth = yearMonth[1];
            }
            return this;
        }

        public Builder setSplit(String split) {
            // A null or empty separator keeps "-".
            if (!TextUtils.isEmpty(split))
                mSplit = split;
            return this;
        }

        private int[] getCurIntValues() {
            // Quarter text "1" to "4" parses directly to 1 to 4.
            return new int[]{Integer.parseInt(params.loopYear.getCurrentItemValue()), Integer.parseInt(params.loopQuarter.getCurrentItemValue())};
        }

        private String[] getCurStrValues() {
            return new String[]{params.loopYear.getCurrentItemValue(), params.loopQuarter.getCurrentItemValue()};
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener callback) {
            this.params.callback = callback;
            return this;
        }

        public DatePickerQuarterDialog create() {
            // Params.shadow starts true and nothing changes it, so DatePickerTheme is used.
            final DatePickerQuarterDialog dialog = new DatePickerQuarterDialog(context, params.shadow ? R.style.DatePickerTheme : R.style.NoShadowTheme);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_date_picker_quarter, null);
            Calendar calendar = Calendar.getInstance();

            final LoopView1<DialogUtil.LoopData> loopYear = view.findViewById(R.id.loop_year);
            // "%02d" pads only values below 10, so four-digit years print unchanged; 1900 to 2100
            // gives 201 items.
            List<DialogUtil.LoopData> years = toStringList(MIN_YEAR, MAX_YEAR - MIN_YEAR + 1, "%02d");
            loopYear.setArrayList(years);
            if (preSelectedYear != null) {
                // With MIN_YEAR 1900, 2020 becomes index 120.
                loopYear.setCurrentItem(preSelectedYear - MIN_YEAR);
            } else {
                loopYear.setCurrentItem(calendar.get(Calendar.YEAR) - MIN_YEAR);
            }
            loopYear.setNotLoop();

            final LoopView1<DialogUtil.LoopData> loopQuarter = view.findViewById(R.id.loop_quarter);
            // Quarters are unpadded, "1" to "4", so the index is the quarter minus one.
            loopQuarter.setArrayList(toStringList(1, 4, "%d"));
            if (preSelectedMonth != null) {
                loopQuarter.setCurrentItem(preSelectedMonth - 1);
            } else {
                // Calendar.MONTH + 1 turns the zero-based month into 1 to 12 before it is passed
                // to TimeUtil.getQuarter. The result minus one is used as the wheel index.
                loopQuarter.setCurrentItem(TimeUtil.Companion.getQuarter(calendar.get(Calendar.MONTH) + 1) - 1);
            }
            loopQuarter.setNotLoop();

            // The minimum is enforced first, then the maximum, on every change of either wheel.
            LoopListener loopListener = i -> {
                Calendar endCal = Calendar.getInstance();

                //同步最大日期和最小日期
                if (minYear != null) {
                    if (Integer.parseInt(loopYear.getCurrentItemValue()) == minYear) {
                        // Here minMonth is compared against each quarter's last month, quarter * 3.
                        if (minMonth != null && Integer.parseInt(loopQuarter.getCurrentItemValue()) * 3 < minMonth) {
                            // For example, with minMonth 5 and quarter 1, 1*3 = 3 < 5, so the
                            // index becomes (5-1)/3 = 1, which is quarter 2, the quarter holding
                            // month 5.
                            loopQuarter.setCurrentItem((minMonth - 1) / 3);
                        }
                    } else if (Integer.parseInt(loopYear.getCurrentItemValue()) < minYear) {
                        // A year below the minimum jumps to minYear before the quarter is checked.
                        loopYear.setCurrentItem(minYear - MIN_YEAR);
                        if (minMonth != null && Integer.parseInt(loopQuarter.getCurrentItemValue()) * 3 < minMonth) {
                            loopQuarter.setCurrentItem((minMonth - 1) / 3);
                        }
                    }
                }
                if (maxYear != null) {
                    if (Integer.parseInt(loopYear.getCurrentItemValue()) == maxYear) {
                        if (maxMonth != null && Integer.parseInt(loopQuarter.getCurrentItemValue()) * 3 > maxMonth) {
                            // For example, with maxMonth 5 and quarter 3, 9 > 5, so the index
                            // becomes (5-1)/3 = 1, which is quarter 2.
                            loopQuarter.setCurrentItem((maxMonth - 1) / 3);
                        }
                    } else if (Integer.parseInt(loopYear.getCurrentItemValue()) > maxYear) {
                        loopYear.setCurrentItem(maxYear - MIN_YEAR);
                        if (maxMonth != null && Integer.parseInt(loopQuarter.getCurrentItemValue()) * 3 > maxMonth) {
                            loopQuarter.setCurrentItem((maxMonth - 1) / 3);
                        }
                    }
                }

                // Sets endCal to day 1 of the month with index quarter - 1. Rolling DATE down from
                // day 1 wraps within that month to its last day without changing the month or
                // year.
                endCal.set(Integer.parseInt(loopYear.getCurrentItemValue()), Integer.parseInt(loopQuarter.getCurrentItemValue()) - 1, 1);
                endCal.roll(Calendar.DATE, false);
            };

            loopYear.setListener(loopListener);
            loopQuarter.setListener(loopListener);

            view.findViewById(R.id.btn_determine).setOnClickListener(v -> {
                String[] strValues = getCurStrValues();
                // For example, "2020" + "-" + "3" gives "2020-3".
                String formatStr = strValues[0] + (mSplit + strValues[1]);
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

            // Stored last so the confirm click can read both wheels.
            params.loopYear = loopYear;
            params.loopQuarter = loopQuarter;
            dialog.setParams(params);
            return dialog;
        }

        /**
         * Wraps each number from base to base + size - 1 in a LoopData whose text is the number
         * formatted with pattern. For example, base 1, size 4 and "%d" give "1" to "4".
         */
        private static List<DialogUtil.LoopData> toStringList(int base, int size, String pattern) {
            DialogUtil.LoopData[] range = new DialogUtil.LoopData[size];
            for (int i = base; i < base + size; ++i) {
                // Each item is a new anonymous LoopData that holds only its text.
                DialogUtil.LoopData d = new DialogUtil.LoopData() {
                    private String str;

                    @Override
                    public void setStrValue(String str) {
                        this.str = str;
                    }

                    @Override
                    public String getStrValue() {
                        return str;
                    }
                };
                // A fixed locale keeps the formatted digits the same whatever the device locale
                // is.
                d.setStrValue(String.format(Locale.CHINA, pattern, i));
                range[i - base] = d;
            }

            return Arrays.asList(range);
        }
    }

    private static final class Params {
        private boolean shadow = true;
        private boolean canCancel = true;

        private LoopView1<DialogUtil.LoopData> loopYear;
        private LoopView1<DialogUtil.LoopData> loopQuarter;

        private OnDateSelectedListener callback;
    }

    public interface OnDateSelectedListener {
        /**
         * Both arrays are ordered year, then quarter.
         */
        void onDateSelected(int[] intValues, String[] strValues, String formatStr);
    }
}
