/*
 * Shows a dialog with scrolling wheels for year, month and day, plus optional hour and minute, and
 * reports the chosen date to a listener. The Builder collects presets, bounds and options;
 * create() then inflates the layout, fills each wheel with zero-padded numbers, selects preset or
 * current values and wires the listeners. The year and month listeners rebuild the day list for
 * the month's length and clamp to the min/max bounds, while the day, hour and minute listeners
 * clamp at finer grain. The year range lives in static fields shared by every Builder, so
 * setStartYear, setEndYear and setShowLaterYM affect dialogs built later too. Confirming joins the
 * wheel values into text and hands everything to the listener.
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
import com.zenvevel.common.widget.loopview.LoopView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DatePickerDialog extends Dialog {
    /**
     * Lower bound of the year wheel; index 0 holds this year, so a year's index is year minus
     * MIN_YEAR. It is static and written by setStartYear, so the last value set holds for every
     * dialog built afterwards.
     */
    private static int MIN_YEAR = 1900;
    /**
     * Inclusive upper bound of the year wheel; with the defaults the wheel has 2100 - 1900 + 1 =
     * 201 entries. It is written by setEndYear and by setShowLaterYM(false), which replaces it
     * with the current year.
     */
    private static int MAX_YEAR = 2100;

    /**
     * Holds the wheel references and the callback; the Builder sets it at the end of create().
     */
    private Params params;

    private void setParams(Params params) {
        this.params = params;
    }

    /**
     * Private, so dialogs are only made through Builder.create(), which passes a theme chosen from
     * Params.shadow.
     */
    private DatePickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Most setters only store values, but the year-range setters write the static bounds at once,
     * so between setEndYear and setShowLaterYM(false) the later call wins.
     */
    public static class Builder {
        private final Context context;
        private final Params params;
        /**
         * Separator placed between year, month and day in the confirmed text.
         */
        private String mSplit = "-";
        /**
         * When false, the hour and minute wheels are hidden and results carry three values instead
         * of five.
         */
        private Boolean needTime = true;
        /**
         * Preset wheel positions. Month is 1-based (January is 1), hour runs 0-23 and minute 0-59;
         * null means the current time supplies that wheel.
         */
        private Integer preSelectedYear,
                preSelectedMonth,
                preSelectedDay,
                preSelectedHour,
                preSelectedMinute;
        /**
         * Lower bound checked by the wheel listeners. A finer field is only enforced when all
         * coarser ones are set; for example, minDay has no effect unless minYear and minMonth are
         * non-null.
         */
        private Integer minYear,
                minMonth,
                minDay,
                minHour,
                minMinute;
        /**
         * Upper bound, using the same 1-based month and the same nesting rule as the lower bound.
         */
        private Integer maxYear,
                maxMonth,
                maxDay,
                maxHour,
                maxMinute;
        /**
         * When false, the wheels are trimmed so nothing after the current moment can be chosen.
         */
        private Boolean mShowLaterYM = true;
        private int startYear;
        private int endYear;

        public Builder(Context context) {
            this.context = context;
            params = new Params();
        }

        /**
         * Sets the first year of the wheel for this and all later dialogs, because MIN_YEAR is
         * static.
         */
        public Builder setStartYear(int startYear) {
            MIN_YEAR = startYear;
            return this;
        }

        public Builder isNeedTime(boolean needTime) {
            this.needTime = needTime;
            return this;
        }

        /**
         * Sets the last year of the wheel for this and all later dialogs, because MAX_YEAR is
         * static.
         */
        public Builder setEndYear(int endYear) {
            MAX_YEAR = endYear;
            return this;
        }

        /**
         * Reads the array as year, month (1-based), day, hour and minute. A shorter array sets
         * only the leading fields: {2030, 6} bounds year and month but leaves day, hour and minute
         * unchecked. A null array changes nothing.
         */
        public Builder setMaxDate(int[] maxDate) {
            if (maxDate != null) {
                if (maxDate.length > 0) {
                    maxYear = maxDate[0];
                }
                if (maxDate.length > 1) {
                    maxMonth = maxDate[1];
                }
                if (maxDate.length > 2) {
                    maxDay = maxDate[2];
                }
                if (maxDate.length > 3) {
                    maxHour = maxDate[3];
                }
                if (maxDate.length > 4) {
                    maxMinute = maxDate[4];
                }
            }
            return this;
        }

        /**
         * Same layout as setMaxDate; for example, {2020, 1, 15} stops the day wheel going below 15
         * once the wheels show January 2020.
         */
        public Builder setMinDate(int[] minDate) {
            if (minDate != null) {
                if (minDate.length > 0) {
                    minYear = minDate[0];
                }
                if (minDate.length > 1) {
                    minMonth = minDate[1];
                }
                if (minDate.length > 2) {
                    minDay = minDate[2];
                }
                if (minDate.length > 3) {
                    minHour = minDate[3];
                }
                if (minDate.length > 4) {
                    minMinute = minDate[4];
                }
            }
            return this;
        }

        /**
         * Same layout as setMaxDate; any field left unset starts at the current time's value in
         * create().
         */
        public Builder setPreSelectedDate(int[] preSelectedDate) {
            if (preSelectedDate != null) {
                if (preSelectedDate.length > 0) {
                    preSelectedYear = preSelectedDate[0];
                }
                if (preSelectedDate.length > 1) {
                    preSelectedMonth = preSelectedDate[1];
                }
                if (preSelectedDate.length > 2) {
                    preSelectedDay = preSelectedDate[2];
                }
                if (preSelectedDate.length > 3) {
                    preSelectedHour = preSelectedDate[3];
                }
                if (preSelectedDate.length > 4) {
                    preSelectedMinute = preSelectedDate[4];
                }
            }
            return this;
        }

        public Builder setSplit(String split) {
            // Null or empty input keeps the previous separator, which starts as "-".
            if (!TextUtils.isEmpty(split)) {
                mSplit = split;
            }
            return this;
        }

        public Builder setShowLaterYM(boolean mShowLaterYM) {
            // Hiding later dates also caps the year wheel at the current year right away; passing
            // true afterwards doesn't bring back the earlier MAX_YEAR.
            if (!mShowLaterYM) {
                Calendar c = Calendar.getInstance();
                MAX_YEAR = c.get(Calendar.YEAR);
            }
            this.mShowLaterYM = mShowLaterYM;
            return this;
        }

        /**
         * Parses the wheels' padded strings back into numbers, so "09" becomes 9. It reads the
         * wheels through params, which create() fills only at its end, so it works only once the
         * dialog exists.
         */
        private int[] getCurIntValues() {
            int year = Integer.parseInt(params.loopYear.getCurrentItemValue());
            int month = Integer.parseInt(params.loopMonth.getCurrentItemValue());
            int day = Integer.parseInt(params.loopDay.getCurrentItemValue());
            if (needTime) {
                return new int[]{
                        year,
                        month,
                        day,
                        Integer.parseInt(params.loopHour.getCurrentItemValue()),
                        Integer.parseInt(params.loopMinute.getCurrentItemValue())
                };
            } else {
                return new int[]{year, month, day};
            }

        }

        /**
         * Returns the zero-padded strings as shown, three or five depending on needTime, in the
         * same order as getCurIntValues.
         */
        private String[] getCurStrValues() {
            String year = params.loopYear.getCurrentItemValue();
            String month = params.loopMonth.getCurrentItemValue();
            String day = params.loopDay.getCurrentItemValue();
            if (needTime) {
                return new String[]{year, month, day, params.loopHour.getCurrentItemValue(), params.loopMinute.getCurrentItemValue()};
            } else {
                return new String[]{year, month, day};
            }
        }

        /**
         * The confirm button calls this listener directly, so it needs to be set before the user
         * confirms.
         */
        public Builder setOnDateSelectedListener(OnDateSelectedListener callback) {
            params.callback = callback;
            return this;
        }

        public DatePickerDialog create() {
            // The theme comes from Params.shadow, which defaults to true.
            final DatePickerDialog dialog = new DatePickerDialog(context,
                    params.shadow ? R.style.DatePickerTheme : R.style.NoShadowTheme);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_date_picker, null);
            // Only the containers are hidden; the hour and minute wheels are still filled and
            // listened to below.
            if (needTime) {
                view.findViewById(R.id.hView).setVisibility(View.VISIBLE);
                view.findViewById(R.id.mView).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.hView).setVisibility(View.GONE);
                view.findViewById(R.id.mView).setVisibility(View.GONE);
            }
            // One snapshot of the current time supplies every default position that no preset
            // gives.
            Calendar c = Calendar.getInstance();

            LoopView loopDay = view.findViewById(R.id.loop_day);
            // The day wheel starts with the length of the month initially shown; it is updated
            // again when the year or month wheel changes.
            Calendar monthC = Calendar.getInstance();
            monthC.set(preSelectedYear != null ? preSelectedYear : c.get(Calendar.YEAR),
                    preSelectedMonth != null ? preSelectedMonth - 1 : c.get(Calendar.MONTH), 1);
            // For example, a preset of February 2024 gives 29, so the day wheel holds 01..29.
            int monthDays = monthC.getActualMaximum(Calendar.DAY_OF_MONTH);
            loopDay.setArrayList(toStringList(1, monthDays));
            if (preSelectedDay != null) {
                // A preset day past the month's end is pulled back to the last day; day 31 in a
                // 30-day month selects index 29, which is day 30.
                loopDay.setCurrentItem(Math.min(preSelectedDay, monthDays) - 1);
            } else {
                loopDay.setCurrentItem(Math.min(c.get(Calendar.DAY_OF_MONTH), monthDays) - 1);
            }
            loopDay.setNotLoop();

            //年
            LoopView loopYear = view.findViewById(R.id.loop_year);
            // toStringList takes a start and a count, so the count is MAX_YEAR - MIN_YEAR + 1 to
            // include both ends.
            loopYear.setArrayList(toStringList(MIN_YEAR, MAX_YEAR - MIN_YEAR + 1));
            if (preSelectedYear != null) {
                // The index is the offset from MIN_YEAR; 2024 with MIN_YEAR 1900 is index 124.
                loopYear.setCurrentItem(preSelectedYear - MIN_YEAR);
            } else {
                loopYear.setCurrentItem(c.get(Calendar.YEAR) - MIN_YEAR);
            }
            loopYear.setNotLoop();

            //月
            LoopView loopMonth = view.findViewById(R.id.loop_month);
            // Calendar.JANUARY is 0, so the list is 01..12 and a month's index is month - 1.
            loopMonth.setArrayList(toStringList(Calendar.JANUARY + 1, 12));
            if (preSelectedMonth != null) {
                loopMonth.setCurrentItem(preSelectedMonth - 1);
            } else {
                // Calendar.MONTH is already 0-based, so it serves as the index unchanged.
                loopMonth.setCurrentItem(c.get(Calendar.MONTH));
            }
            loopMonth.setNotLoop();
            //小时
            LoopView loopHour = view.findViewById(R.id.loop_hour);
            // Hours 00..23, so an hour's index equals the hour.
            loopHour.setArrayList(toStringList(0, 24));
            if (preSelectedHour!= null) {
                loopHour.setCurrentItem(preSelectedHour);
            } else {
                loopHour.setCurrentItem(c.get(Calendar.HOUR_OF_DAY));
            }
            loopHour.setNotLoop();

            //分钟
            LoopView loopMinute = view.findViewById(R.id.loop_minute);
            // Minutes 00..59, so a minute's index equals the minute.
            loopMinute.setArrayList(toStringList(0, 60));
            if (preSelectedMinute != null) {
                loopMinute.setCurrentItem(preSelectedMinute);
            } else {
                loopMinute.setCurrentItem(c.get(Calendar.MINUTE));
            }
            loopMinute.setNotLoop();

            // Runs when the year wheel reports a selection. The month listener below repeats the
            // same steps, so a change to one usually belongs in both.
            loopYear.setListener(index -> {
                Calendar c2 = Calendar.getInstance();
                // Clamps to the lower bound first. At minYear only the month is raised; below it,
                // the year is moved up to minYear and then the month is checked.
                if (minYear != null) {
                    if (Integer.parseInt(loopYear.getCurrentItemValue()) == minYear) {
                        if (minMonth != null && Integer.parseInt(loopMonth.getCurrentItemValue()) < minMonth) {
                            loopMonth.setCurrentItem(minMonth - 1);
                        }
                    } else if (Integer.parseInt(loopYear.getCurrentItemValue()) < minYear) {
                        loopYear.setCurrentItem(minYear - MIN_YEAR);
                        if (minMonth != null && Integer.parseInt(loopMonth.getCurrentItemValue()) < minMonth) {
                            loopMonth.setCurrentItem(minMonth - 1);
                        }
                    }
                }
                // Applies the same clamp against the upper bound, lowering year and month.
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

                // Setting day 1 and rolling DAY_OF_MONTH back by one wraps within the month to its
                // last day; February 2023 gives 28. Rolling never changes the month.
                c2.set(Integer.parseInt(loopYear.getCurrentItemValue()),
                        Integer.parseInt(loopMonth.getCurrentItemValue()) - 1, 1);
                c2.roll(Calendar.DAY_OF_MONTH, false);
                int maximum = c2.get(Calendar.DAY_OF_MONTH);
                // The old index is read before the list is replaced, so the selection is kept when
                // it still fits.
                int item = loopDay.getCurrentItem();
                loopDay.setArrayList(toStringList(1, maximum));

                // For example, day 31 (index 30) moves to index 29 after a switch to a 30-day
                // month.
                if (item >= maximum) {
                    loopDay.setCurrentItem(maximum - 1);
                }

                loopHour.setArrayList(toStringList(0, 24));
                loopMinute.setArrayList(toStringList(0, 60));
                // Trims the wheels to the present. In the current year the month list ends at this
                // month, and in this month the day list ends today. On today, with time shown,
                // hours end at the current hour, and within that hour minutes end at the current
                // minute. At 14:35 that gives hours 00..14 and minutes 00..35.
                if (!mShowLaterYM) {
                    Calendar nowC = Calendar.getInstance();
                    if (Integer.parseInt(loopYear.getCurrentItemValue()) == nowC.get(Calendar.YEAR)) {
                        if (Integer.parseInt(loopMonth.getCurrentItemValue()) == nowC.get(Calendar.MONTH) + 1) {
                            if (needTime && Integer.parseInt(loopDay.getCurrentItemValue()) == nowC.get(Calendar.DAY_OF_MONTH)) {
                                if (Integer.parseInt(loopHour.getCurrentItemValue()) == nowC.get(Calendar.HOUR_OF_DAY)) {
                                    // The count is one more than the current minute because minute
                                    // 0 is included, so the current minute itself stays
                                    // selectable.
                                    loopMinute.setArrayList(toStringList(0, nowC.get(
                                            Calendar.MINUTE) + 1));
                                } else {
                                    loopMinute.setArrayList(toStringList(0, 60));
                                }
                                loopHour.setArrayList(toStringList(0, nowC.get(Calendar.HOUR_OF_DAY) + 1));
                            } else {
                                loopHour.setArrayList(toStringList(0, 24));
                            }
                            loopDay.setArrayList(toStringList(1, nowC.get(Calendar.DAY_OF_MONTH)));
                        } else {
                            loopDay.setArrayList(toStringList(1, maximum));
                        }
                        loopMonth.setArrayList(toStringList(Calendar.JANUARY + 1, nowC.get(Calendar.MONTH) + 1));
                    } else {
                        loopMonth.setArrayList(toStringList(Calendar.JANUARY + 1, 12));
                    }
                }

            });
            // Runs the same steps as the year listener, triggered by the month wheel.
            loopMonth.setListener(index -> {
                Calendar c2 = Calendar.getInstance();
                if (minYear != null) {
                    if (Integer.parseInt(loopYear.getCurrentItemValue()) == minYear) {
                        if (minMonth != null && Integer.parseInt(loopMonth.getCurrentItemValue()) < minMonth) {
                            loopMonth.setCurrentItem(minMonth - 1);
                        }
                    } else if (Integer.parseInt(loopYear.getCurrentItemValue()) < minYear) {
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


                c2.set(Integer.parseInt(loopYear.getCurrentItemValue()),
                        Integer.parseInt(loopMonth.getCurrentItemValue()) - 1, 1);
                c2.roll(Calendar.DAY_OF_MONTH, false);
                int maximum = c2.get(Calendar.DAY_OF_MONTH);
                int item = loopDay.getCurrentItem();
                loopDay.setArrayList(toStringList(1, maximum));

                if (item >= maximum) {
                    loopDay.setCurrentItem(maximum - 1);
                }

                loopHour.setArrayList(toStringList(0, 24));
                loopMinute.setArrayList(toStringList(0, 60));
                if (!mShowLaterYM) {
                    Calendar nowC = Calendar.getInstance();
                    if (Integer.parseInt(loopYear.getCurrentItemValue()) == nowC.get(Calendar.YEAR)) {
                        if (Integer.parseInt(loopMonth.getCurrentItemValue()) == nowC.get(Calendar.MONTH) + 1) {
                            if (needTime && Integer.parseInt(loopDay.getCurrentItemValue()) == nowC.get(Calendar.DAY_OF_MONTH)) {
                                if (Integer.parseInt(loopHour.getCurrentItemValue()) == nowC.get(Calendar.HOUR_OF_DAY)) {
                                    loopMinute.setArrayList(toStringList(0, nowC.get(
                                            Calendar.MINUTE) + 1));
                                } else {
                                    loopMinute.setArrayList(toStringList(0, 60));
                                }
                                loopHour.setArrayList(toStringList(0, nowC.get(Calendar.HOUR_OF_DAY) + 1));
                            } else {
                                loopHour.setArrayList(toStringList(0, 24));
                            }
                            loopDay.setArrayList(toStringList(1, nowC.get(Calendar.DAY_OF_MONTH)));
                        } else {
                            loopDay.setArrayList(toStringList(1, maximum));
                        }
                        loopMonth.setArrayList(toStringList(Calendar.JANUARY + 1, nowC.get(Calendar.MONTH) + 1));
                    } else {
                        loopMonth.setArrayList(toStringList(Calendar.JANUARY + 1, 12));
                    }
                }
            });

            // Day changes are clamped only when year, month and day bounds are all set and the
            // year and month equal the bound exactly.
            loopDay.setListener(index -> {
                if (minYear != null && minMonth != null && minDay != null) {
                    if (Integer.parseInt(loopYear.getCurrentItemValue()) == minYear &&
                            Integer.parseInt(loopMonth.getCurrentItemValue()) == minMonth &&
                            Integer.parseInt(loopDay.getCurrentItemValue()) < minDay) {
                        // The index is day - 1, so minDay 15 selects index 14.
                        loopDay.setCurrentItem(minDay - 1);
                    }
                }
                if (maxYear != null && maxMonth != null && maxDay != null) {
                    if (Integer.parseInt(loopYear.getCurrentItemValue()) == maxYear &&
                            Integer.parseInt(loopMonth.getCurrentItemValue()) == maxMonth &&
                            Integer.parseInt(loopDay.getCurrentItemValue()) > maxDay) {
                        loopDay.setCurrentItem(maxDay - 1);
                    }
                }

                // Only the hour and minute lists depend on the day, so only they are trimmed here,
                // and only when time is shown.
                if (!mShowLaterYM && needTime) {
                    Calendar nowC = Calendar.getInstance();
                    if (Integer.parseInt(loopYear.getCurrentItemValue()) == nowC.get(Calendar.YEAR) &&
                            Integer.parseInt(loopMonth.getCurrentItemValue()) == nowC.get(Calendar.MONTH) + 1 &&
                            Integer.parseInt(loopDay.getCurrentItemValue()) == nowC.get(Calendar.DAY_OF_MONTH)) {
                        if (Integer.parseInt(loopHour.getCurrentItemValue()) == nowC.get(Calendar.HOUR_OF_DAY)) {
                            loopMinute.setArrayList(toStringList(0, nowC.get(Calendar.MINUTE) + 1));
                        } else {
                            loopMinute.setArrayList(toStringList(0, 60));
                        }
                        loopHour.setArrayList(toStringList(0, nowC.get(Calendar.HOUR_OF_DAY) + 1));
                    } else {
                        loopHour.setArrayList(toStringList(0, 24));
                        loopMinute.setArrayList(toStringList(0, 60));
                    }
                }
            });

            // Hour bounds apply only on the exact bound day; an hour's index equals the hour, so
            // the bound value is used directly.
            loopHour.setListener(index -> {
                if (minYear != null && minMonth != null && minDay != null && minHour != null) {
                    if (Integer.parseInt(loopYear.getCurrentItemValue()) == minYear &&
                            Integer.parseInt(loopMonth.getCurrentItemValue()) == minMonth &&
                            Integer.parseInt(loopDay.getCurrentItemValue()) == minDay &&
                            Integer.parseInt(loopHour.getCurrentItemValue()) < minHour) {
                        loopHour.setCurrentItem(minHour);
                    }
                }
                if (maxYear != null && maxMonth != null && maxDay != null && maxHour != null) {
                    if (Integer.parseInt(loopYear.getCurrentItemValue()) == maxYear &&
                            Integer.parseInt(loopMonth.getCurrentItemValue()) == maxMonth &&
                            Integer.parseInt(loopDay.getCurrentItemValue()) == maxDay &&
                            Integer.parseInt(loopHour.getCurrentItemValue()) > maxHour) {
                        loopHour.setCurrentItem(maxHour);
                    }
                }

                // Minutes are capped at the current minute only while the whole date and the hour
                // match the present.
                if (!mShowLaterYM && needTime) {
                    Calendar nowC = Calendar.getInstance();

                    if (Integer.parseInt(loopYear.getCurrentItemValue()) == nowC.get(Calendar.YEAR) &&
                            Integer.parseInt(loopMonth.getCurrentItemValue()) == nowC.get(Calendar.MONTH) + 1 &&
                            Integer.parseInt(loopDay.getCurrentItemValue()) == nowC.get(Calendar.DAY_OF_MONTH) &&
                            Integer.parseInt(loopHour.getCurrentItemValue()) == nowC.get(Calendar.HOUR_OF_DAY)) {
                        loopMinute.setArrayList(toStringList(0, nowC.get(Calendar.MINUTE) + 1));
                    } else {
                        loopMinute.setArrayList(toStringList(0, 60));
                    }
                }
            });


            // The minute clamp needs all five bound fields set and every coarser wheel equal to
            // its bound.
            loopMinute.setListener(index -> {
                if (minYear != null && minMonth != null && minDay != null && minHour != null && minMinute != null) {
                    if (Integer.parseInt(loopYear.getCurrentItemValue()) == minYear &&
                            Integer.parseInt(loopMonth.getCurrentItemValue()) == minMonth &&
                            Integer.parseInt(loopDay.getCurrentItemValue()) == minDay &&
                            Integer.parseInt(loopHour.getCurrentItemValue()) == minHour &&
                            Integer.parseInt(loopMinute.getCurrentItemValue()) < minMinute) {
                        loopMinute.setCurrentItem(minMinute);
                    }
                }
                if (maxYear != null && maxMonth != null && maxDay != null && maxHour != null && maxMinute != null) {
                    if (Integer.parseInt(loopYear.getCurrentItemValue()) == maxYear &&
                            Integer.parseInt(loopMonth.getCurrentItemValue()) == maxMonth &&
                            Integer.parseInt(loopDay.getCurrentItemValue()) == maxDay &&
                            Integer.parseInt(loopHour.getCurrentItemValue()) == maxHour &&
                            Integer.parseInt(loopMinute.getCurrentItemValue()) > maxMinute) {
                        loopMinute.setCurrentItem(maxMinute);
                    }
                }

            });

            view.findViewById(R.id.btn_determine).setOnClickListener(view1 -> {
                // Taps are ignored while any wheel reports isLooping(), so no value is read while
                // a wheel is in that state.
                if (params.loopYear.isLooping() || params.loopMonth.isLooping() || params.loopDay.isLooping() || params.loopHour.isLooping() || params.loopMinute.isLooping()) {
                    return;
                }
                String[] values = getCurStrValues();

                // With separator "/" and time shown, this builds "2024/02/29 09:05"; the time part
                // always uses ':'.
                String time = values[0] + mSplit + values[1] + mSplit + values[2];

                if (needTime) {
                    time += " " + values[3] + ":" + values[4];
                }

                // Passes the parsed numbers, the padded strings and the joined text, then closes
                // the dialog.
                params.callback.onDateSelected(getCurIntValues(), values, time);
                dialog.dismiss();
            });
            View cancelButton = view.findViewById(R.id.btn_cancel);
            cancelButton.setOnClickListener(view12 -> dialog.dismiss());

            Window win = dialog.getWindow();
            // Removes the decor padding so the inflated content can reach the window's edges.
            win.getDecorView().setPadding(0, 0, 0, 0);
            DeviceUtil.Companion.setWindowAttributes(context, win);
            win.setWindowAnimations(R.style.DialogAnimalBottom);
            dialog.setContentView(view);

            // Both outside touches and the back key follow Params.canCancel, which defaults to
            // true.
            dialog.setCanceledOnTouchOutside(params.canCancel);
            dialog.setCancelable(params.canCancel);

            // The wheels are stored last; the confirm handler reads them through params only when
            // tapped, after create() has returned.
            params.loopYear = loopYear;
            params.loopMonth = loopMonth;
            params.loopDay = loopDay;
            params.loopHour = loopHour;
            params.loopMinute = loopMinute;
            dialog.setParams(params);
            return dialog;
        }

        /**
         * Hides the navigation bar and re-applies the immersive sticky flags whenever system UI
         * visibility changes, so the bar hides again after it appears. Any exception, such as one
         * from a null window, is only printed.
         */
        private void hideNavigation(Dialog dialog) {
            try {
                dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(v -> dialog.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds count consecutive numbers from start, padded to at least two digits: (1, 3) gives
         * 01, 02, 03, and years keep all four digits. The fixed locale keeps the digits
         * independent of the device language, and Integer.parseInt later accepts the leading zero.
         */
        private static List<String> toStringList(int start, int count) {
            String[] list = new String[count];
            for (int i = start; i < start + count; i++) {
                list[i - start] = String.format(Locale.CHINA, "%02d", i);
            }
            return Arrays.asList(list);
        }
    }


    /**
     * State shared between the Builder and the dialog: display flags, the result listener and the
     * five wheels.
     */
    private static final class Params {
        private boolean shadow = true;
        private boolean canCancel = true;
        private OnDateSelectedListener callback;
        private LoopView loopYear;
        private LoopView loopMonth;
        private LoopView loopDay;
        private LoopView loopHour;
        private LoopView loopMinute;
    }

    /**
     * intValues and strValues hold year, month (1-based) and day, plus hour and minute when time
     * is shown; fullDate joins them with the separator and appends " HH:mm" when time is shown.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(int[] intValues, String[] strValues, String fullDate);
    }
}
