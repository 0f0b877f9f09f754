/*
 * Shows a full-screen popup at the bottom of the screen where the user picks a start day and an
 * end day from five consecutive months, beginning with the month of the date given to the Builder,
 * and reports the pair through DateSelectListener. The constructor inflates the layout and builds
 * the month sections through initViews and buildMonths. It then either reapplies the indices
 * passed to Builder.setRange or falls back to selectToday, which picks the given date and the day
 * after it. All parts share the months list and four index fields; each pair is a section position
 * plus a cell position that also counts blank padding cells. Each day cell stores its role in
 * Option.index (0 none, 1 start, 2 end) and its in-range flag in Option.enabled, and
 * MonthAdapter's tap handler changes both through updateSelection.
 */
package app.citypicker.data;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lljjcoder.style.citypickerview.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期范围选择弹窗
 */
public class DateRangePopup extends PopupWindow {
    /**
     * Root of the inflated popup_date_range layout; every view lookup in initViews goes through
     * it.
     */
    private View contentView;

    private Activity activity;

    /**
     * Parsed form of startDate, set in buildMonths; the first month section is built from its
     * month.
     */
    private Date dates;
    /**
     * One Section per month, five in all once buildMonths has run; each call to initViews replaces
     * it with a new, empty list.
     */
    private List<Section> months;

    /**
     * Formatted as yyyy-MM-dd by the Builder; buildMonths compares its parts numerically, so zero
     * padding has no effect on the match.
     */
    private String startDate;
    /**
     * Shown on the start cell and in the header labels, either 开始 or 生效 depending on
     * Builder.setUseStartLabels.
     */
    private String startLabel;
    private String endLabel;

    /**
     * When true, the day count shown is inclusive (difference plus one); when false, it is the
     * plain difference.
     */
    private boolean useStartLabel;

    private TextView btnConfirm;
    private TextView btnClear;
    private TextView btnCancel;
    private TextView startDateTv;
    private TextView startWeekTv;
    private TextView endDateTv;
    private TextView endWeekTv;
    private TextView dayCountTv;
    private LinearLayout tipLayout;
    private TextView tipTv;

    private RecyclerView mainRecyclerView;
    private MonthAdapter monthAdapter;

    /**
     * Section position of the start cell in months; -1 means no start is chosen, which the tap
     * handler tests for.
     */
    private int startMonthSelectIndex = -1;
    private int endMonthSelectIndex = -1;
    /**
     * Cell position inside that section's options, counting the leading blank cells, so it is not
     * the day of the month.
     */
    private int startDaySelectIndex = -1;
    private int endDaySelectIndex = -1;
    /**
     * Position of the given date's cell inside the first section, found by buildMonths; while it
     * stays -1, selectToday does nothing.
     */
    private int selectToday = -1;
    /**
     * May be null, in which case Confirm only dismisses.
     */
    DateSelectListener listener;


    /**
     * Copies the Builder's settings, then sets up and shows the window. initViews must run before
     * restoreSelection because it creates months and monthAdapter, which restoreSelection and
     * applySelection read.
     */
    private DateRangePopup(Builder builder) {
        activity = builder.activity;
        startDate = builder.dateStr;
        startLabel = builder.startLabel;
        endLabel = builder.endLabel;
        useStartLabel = builder.useStartLabels;
        startMonthSelectIndex = builder.startMonthIndex;
        startDaySelectIndex = builder.startDayIndex;
        endMonthSelectIndex = builder.endMonthIndex;
        endDaySelectIndex = builder.endDayIndex;
        listener = builder.listener;

        LayoutInflater systemService = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = systemService.inflate(R.layout.popup_date_range, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setAnimationStyle(R.style.DateRangePopup);

        setFocusable(true);

        // An empty BitmapDrawable gives the window a non-null background that draws nothing behind
        // the layout.
        BitmapDrawable dw = new BitmapDrawable();
        setBackgroundDrawable(dw);

        setOnDismissListener(new DismissListener());
        // Dims the whole activity window while the popup is open; DismissListener sets the alpha
        // back to 1.
        setWindowAlpha(activity, 0.5f);

        initViews();
        restoreSelection();
        show(builder.view);
    }

    /**
     * Checks the Builder's indices against the freshly built sections; any index out of range,
     * including the default -1, falls back to selectToday. For example, a day index of 40 in a
     * section of 36 cells fails the second check. Only bounds are checked before applySelection
     * marks the cells.
     */
    private void restoreSelection() {
        if (startMonthSelectIndex < 0 || startMonthSelectIndex >= months.size() ||
                endMonthSelectIndex < 0 || endMonthSelectIndex >= months.size()) {
            selectToday();
            return;
        }
        // Start and end can lie in different sections, so each day index is checked against its
        // own section's size.
        int endMonthSize = months.get(endMonthSelectIndex).getOptions().size();
        int startMonthSize = months.get(startMonthSelectIndex).getOptions().size();

        if (startDaySelectIndex < 0 || startDaySelectIndex >= startMonthSize ||
                endDaySelectIndex < 0 || endDaySelectIndex >= endMonthSize) {
            selectToday();
            return;
        }
        applySelection();
    }

    /**
     * Anchors the popup to the bottom of the window that holds the given view, centred
     * horizontally, with no offset.
     */
    private void show(View view) {
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Restores full opacity on the activity window, whichever path dismissed the popup.
     */
    class DismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            setWindowAlpha(activity, 1f);
        }
    }


    /**
     * Writes the header dates and weekdays, then shows the day count, enables Confirm and sets
     * Option.enabled to isSelected on every day after start up to the end. The range walk reads
     * the start cell from startMonthSelectIndex and startDaySelectIndex, not from the startDate
     * argument, so those fields must already point at the start before the call.
     */
    @SuppressLint("SetTextI18n")
    private void updateSelection(String startDate, String endDate, boolean isSelected) {
        Calendar calendarStart = DateUtils.parseCalendar(startDate);
        Calendar calendarEnd = DateUtils.parseCalendar(endDate);
        // Calendar.MONTH is zero-based, hence the +1 before 月.
        startDateTv.setText(calendarStart.get(Calendar.MONTH) + 1 + "月" + calendarStart.get(Calendar.DAY_OF_MONTH) + "日");
        startWeekTv.setText("周" + DateUtils.getWeekdayName(startDate));
        endDateTv.setText(calendarEnd.get(Calendar.MONTH) + 1 + "月" + calendarEnd.get(Calendar.DAY_OF_MONTH) + "日");
        endWeekTv.setText("周" + DateUtils.getWeekdayName(endDate));

        // DateUtils.daysBetween returns a string. A negative value, with end before start, leaves
        // the header dates set but skips the count, the button and the range flags.
        int selectedDayCount = Integer.parseInt(DateUtils.daysBetween(endDate, startDate));
        if (selectedDayCount < 0)
            return;

        // Example: start on the 10th and end on the 12th give 2, shown as 共3天 with start labels
        // and 共2天 otherwise.
        if (useStartLabel) {
            dayCountTv.setText("共" + (selectedDayCount + 1) + "天");
        } else {
            dayCountTv.setText("共" + selectedDayCount + "天");
        }
        tipLayout.setVisibility(View.VISIBLE);
        tipTv.setVisibility(View.GONE);
        btnConfirm.setText("完成");
        btnConfirm.setEnabled(true);
        btnConfirm.setBackgroundResource(R.color.dark_blue);

        // The walk begins from the start cell's date. If parsing fails, the trace is printed and
        // calendar keeps the current time from Calendar.getInstance.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        Option startDateOption = months.get(startMonthSelectIndex).getOptions().get(startDaySelectIndex);
        try {
            calendar.setTime(simpleDateFormat.parse(startDateOption.getTitle()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Each pass moves one day forward, so the loop covers the day after start through the end
        // day itself. For the 10th to the 12th it touches the 11th and 12th; DayAdapter draws the
        // end cell from its index 2 instead.
        boolean hasFound = false;
        for (int i = 0; i < selectedDayCount; i++) {
            hasFound = false;
            calendar.add(Calendar.DATE, 1);
            // Built without zero padding so it matches the option titles exactly.
            String time = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
            for (int j = 0; j < months.size(); j++) {
                // A section's year and month are read from its last cell, because its first cells
                // can be blank padding with empty titles.
                Option lastDateOption = months.get(j).getOptions().get(months.get(j).getOptions().size() - 1);
                if (!TextUtils.isEmpty(lastDateOption.getTitle()) && Integer.valueOf(lastDateOption.getTitle().split("-")[0]) == calendar.get(Calendar.YEAR)
                        && Integer.valueOf(lastDateOption.getTitle().split("-")[1]) == calendar.get(Calendar.MONTH) + 1) {
                    for (int k = 0; k < months.get(j).getOptions().size(); k++) {
                        if (months.get(j).getOptions().get(k).getTitle().equals(time)) {
                            months.get(j).getOptions().get(k).setEnabled(isSelected);
                            hasFound = true;
                            break;
                        }
                    }
                }
                // Only the section that held the day is refreshed, and the search for that day
                // stops there.
                if (hasFound) {
                    monthAdapter.notifyItemChanged(j);
                    break;
                }
            }
        }
    }

    /**
     * Appends five sections to months: the start date's month, then the next four. If startDate is
     * null, nothing is built and selectToday stays -1.
     */
    @SuppressLint("SimpleDateFormat")
    private void buildMonths() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (startDate != null) {
                dates = format.parse(startDate);
            } else {
                new Throwable("please set one start time");
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dates);
        int month = calendar.get(Calendar.MONTH) + 1;// 月份
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int day_of_week = calendar.get(Calendar.DAY_OF_WEEK);

        int maxDate = calendar.getActualMaximum(Calendar.DATE);
        Section optionSection = new Section();
        List<Option> options = new ArrayList<>();
        optionSection.setTitle(calendar.get(Calendar.YEAR) + "年" + month + "月");

        int currentMonthOneDayOfWeek = DateUtils.getWeekday(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + "01");
        // Pads the grid so day 1 falls in its weekday column, with one blank cell fewer than
        // DateUtils.getWeekday returns for the first of the month; a value of 4 gives three
        // blanks. Blank cells have empty code and title and are unchecked, so taps ignore them.
        for (int i = 0; i < currentMonthOneDayOfWeek - 1; i++) {
            Option option = new Option();
            option.setCode("");
            option.setChecked(false);
            option.setTitle("");
            options.add(option);
        }

        // Codes hold the day number shown in the cell; titles hold the unpadded year-month-day
        // used for every lookup elsewhere.
        for (int k = 1; k <= maxDate; k++) {
            Option option = new Option();
            option.setCode(k + "");
            option.setTitle(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + k);
            int paramYear = Integer.parseInt(startDate.split("-")[0]);
            int paramMonth = Integer.parseInt(startDate.split("-")[1]);
            int paramDay = Integer.parseInt(startDate.split("-")[2]);
            // options.size() before the add is the cell's position including blanks; with three
            // blanks, a start date on the 5th gets position 7.
            if (paramYear == calendar.get(Calendar.YEAR) && paramMonth == calendar.get(Calendar.MONTH) + 1 &&
                    paramDay == k) {
                selectToday = options.size();
            }
            // Days before the start date are left unchecked, so the tap handler ignores them and
            // DayAdapter greys them out.
            if (k < day) {
                option.setChecked(false);
            } else {
                option.setChecked(true);
            }
            options.add(option);
        }
        optionSection.setOptions(options);
        months.add(optionSection);

        // Four more months follow, so there are five sections in all. Only the year, month and
        // month length are read from calendar, so add(MONTH) rolling into a new year or clamping
        // the day does not disturb the cells.
        for (int j = 1; j < 5; j++) {
            calendar.add(Calendar.MONTH, 1);
            optionSection = new Section();
            int index = 0;
            options = new ArrayList<>();

            maxDate = calendar.getActualMaximum(Calendar.DATE);
            optionSection.setTitle(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月");

            currentMonthOneDayOfWeek = DateUtils.getWeekday(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + "01");
            for (int i = 0; i < currentMonthOneDayOfWeek - 1; i++) {
                Option option = new Option();
                option.setCode("");
                option.setChecked(false);
                option.setTitle("");
                options.add(option);
            }

            // Every day in the later months is selectable.
            for (int k = 0; k < maxDate; k++) {
                Option option = new Option();
                option.setCode(index + 1 + "");
                option.setChecked(true);
                option.setTitle(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + (index + 1));
                options.add(option);
                index++;
            }
            optionSection.setOptions(options);
            months.add(optionSection);
        }
        monthAdapter.refreshData();
    }

    /**
     * Selects the given date as start and the following day as end, then applies the selection. If
     * the date's cell was never found, or its title cannot be parsed, nothing changes.
     */
    @SuppressLint("SimpleDateFormat")
    private void selectToday() {
        if (selectToday == -1) {
            return;
        }
        String title = months.get(0).getOptions().get(selectToday).getTitle();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            // formatDate pads the unpadded title so it parses with the yyyy-MM-dd pattern.
            date = simpleDateFormat.parse(formatDate(title));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, 1);

        int paramYear = Integer.parseInt(title.split("-")[0]);
        int paramMonth = Integer.parseInt(title.split("-")[1]);

        // When the next day is in the same month, the end is simply the next cell of section 0.
        // Otherwise, for example a start on the 30th of a 30-day month, control falls through to
        // the loop below.
        if (paramYear == calendar.get(Calendar.YEAR) && paramMonth == calendar.get(Calendar.MONTH) + 1) {
            // A start in the section's last cell falls through to the next-month search as well.
            if (selectToday >= months.get(0).getOptions().size() - 1) {

            } else {
                startMonthSelectIndex = 0;
                startDaySelectIndex = selectToday;
                endMonthSelectIndex = 0;
                endDaySelectIndex = selectToday + 1;
                applySelection();
                return;
            }
        }

        // The first cell with a title in section 1 is day 1 of the next month, so the range spans
        // the month boundary.
        for (int k = 0; k < months.get(1).getOptions().size(); k++) {
            if (!TextUtils.isEmpty(months.get(1).getOptions().get(k).getTitle())) {
                startMonthSelectIndex = 0;
                startDaySelectIndex = selectToday;
                endMonthSelectIndex = 1;
                endDaySelectIndex = k;
                applySelection();
                return;
            }
        }
    }

    /**
     * Marks the start cell with index 1 and the end cell with index 2, refreshes every section,
     * updates the header and range flags, and scrolls the list to the start's month. All four
     * index fields must be valid when it runs.
     */
    private void applySelection() {
        //更改选中状态 开始日期 index 为 1，结束日期 index 为 2
        months.get(startMonthSelectIndex).getOptions().get(startDaySelectIndex).setIndex(1);
        months.get(endMonthSelectIndex).getOptions().get(endDaySelectIndex).setIndex(2);
        monthAdapter.notifyDataSetChanged();

        //刷新选中日期TIPs栏
        updateSelection(
                months.get(startMonthSelectIndex).getOptions().get(startDaySelectIndex).getTitle(),
                months.get(endMonthSelectIndex).getOptions().get(endDaySelectIndex).getTitle(), true);

        // Scrolls to the start's section, because the list would otherwise open at the first month
        // even when a restored range begins later.
        mainRecyclerView.scrollToPosition(startMonthSelectIndex);
    }

    /**
     * Pads month and day to two digits, so year-3-7 becomes year-03-07; an empty input gives an
     * empty string. It expects three dash-separated parts.
     */
    private String formatDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }

        return new StringBuffer().append(date.split("-")[0]).append("-").
                append(date.split("-")[1].length() < 2 ? "0" + date.split("-")[1] : date.split("-")[1])
                .append("-").append(date.split("-")[2].length() < 2 ? "0" + date.split("-")[2] : date.split("-")[2]).toString();
    }

    /**
     * Changes the alpha of the entire activity window through its layout attributes, not only the
     * popup's.
     */
    private void setWindowAlpha(Activity activity, float f) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = f;
        activity.getWindow().setAttributes(attributes);
    }

    /**
     * Binds the views, wires the buttons and builds fresh month sections. Running it again from
     * Clear replaces months and monthAdapter with new objects, so every cell's index and enabled
     * flags start cleared. The four index fields keep their values until selectToday overwrites
     * them.
     */
    private void initViews() {
        btnConfirm = contentView.findViewById(R.id.btnConfirm);
        btnCancel = contentView.findViewById(R.id.btnCancel);
        btnClear = contentView.findViewById(R.id.btnClear);
        startDateTv = contentView.findViewById(R.id.startDateTv);
        startWeekTv = contentView.findViewById(R.id.startWeekTv);
        endDateTv = contentView.findViewById(R.id.endDateTv);
        endWeekTv = contentView.findViewById(R.id.endWeekTv);
        dayCountTv = contentView.findViewById(R.id.dayCountTv);
        tipLayout = contentView.findViewById(R.id.tipLayout);
        tipTv = contentView.findViewById(R.id.tipTv);
        mainRecyclerView = contentView.findViewById(R.id.mainRecyclerView);
        TextView tv_start = contentView.findViewById(R.id.start_date);
        TextView tv_end = contentView.findViewById(R.id.end_date);
        // Labels read 开始日期 and 结束日期, or 生效日期 and 过期日期, depending on the Builder.
        tv_start.setText(startLabel + "日期");
        tv_end.setText(endLabel + "日期");

        // Reads the cells at the four stored indices. Confirm is disabled whenever only a start is
        // picked. The reported titles are unpadded, and the indices can be passed back to
        // Builder.setRange to reopen with the same range.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    String startStr = months.get(startMonthSelectIndex).getOptions().
                            get(startDaySelectIndex).getTitle();
                    String endStr = months.get(endMonthSelectIndex).getOptions().
                            get(endDaySelectIndex).getTitle();
                    listener.getDate(startStr, endStr, startMonthSelectIndex, startDaySelectIndex,
                            endMonthSelectIndex, endDaySelectIndex);
                }
                dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Rebuilds all sections through initViews and then reapplies the default range through
        // selectToday.
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initViews();
                selectToday();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mainRecyclerView.setLayoutManager(layoutManager);

        // The adapter holds this same list, so later changes to months are what it displays.
        months = new ArrayList<>();
        monthAdapter = new MonthAdapter(months);
        mainRecyclerView.setAdapter(monthAdapter);

        // The large item cache and disabled nested scrolling keep the five month grids from being
        // re-created while scrolling.
        mainRecyclerView.setItemViewCacheSize(200);
        mainRecyclerView.setHasFixedSize(true);
        mainRecyclerView.setNestedScrollingEnabled(false);

        // Runs last because buildMonths fills months and then notifies monthAdapter, both created
        // just above.
        buildMonths();
    }

    /**
     * Receives the two date titles in unpadded year-month-day form, together with the section and
     * cell indices of the start and end cells.
     */
    public interface DateSelectListener {
        void getDate(String startStr, String endStr, int startMonthIndex,int startDayIndex,
                     int endMonthIndex, int endDayIndex);
    }

    /**
     * Collects the anchor view, start date, labels, optional saved range and listener. build()
     * creates the popup, which shows itself at once.
     */
    public static class Builder {
        private Activity activity;
        private String dateStr;
        private View view;
        private String startLabel;
        private String endLabel;
        private boolean useStartLabels = true;
        private int startMonthIndex = -1;
        private int endMonthIndex = -1;
        private int startDayIndex = -1;
        private int endDayIndex = -1;
        private DateSelectListener listener = null;

        @SuppressLint("SimpleDateFormat")
        public Builder(Activity activity, Date date, View view) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // The date is kept as a zero-padded yyyy-MM-dd string, the form buildMonths parses.
            this.dateStr = simpleDateFormat.format(date);
            this.activity = activity;
            this.view = view;
            startLabel = "开始";
            endLabel = "结束";
            useStartLabels = true;
        }

        public DateRangePopup build() {
            return new DateRangePopup(this);
        }

        public Builder setListener(DateSelectListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Also switches the label pair, so it must be called after the constructor, whose defaults
         * it replaces.
         */
        public Builder setUseStartLabels(boolean useStartLabels) {
            this.useStartLabels = useStartLabels;
            if(useStartLabels) {
                this.startLabel = "开始";
                this.endLabel = "结束";
            } else {
                this.startLabel = "生效";
                this.endLabel = "过期";
            }

            return this;
        }

        /**
         * Expects indices in the form reported to DateSelectListener; any value out of range makes
         * the popup fall back to the default range.
         */
        public Builder setRange(int startMonthIndex, int startDayIndex, int endMonthIndex,
                                int endDayIndex) {
            this.startMonthIndex = startMonthIndex;
            this.startDayIndex = startDayIndex;
            this.endMonthIndex = endMonthIndex;
            this.endDayIndex = endDayIndex;
            return this;
        }
    }

    /**
     * Renders one row per month Section, each containing a seven-column grid of its day cells.
     */
    class MonthAdapter extends BaseQuickAdapter<Section, BaseViewHolder> {

        public MonthAdapter(@Nullable List<Section> data) {
            super(R.layout.item_month, data);
        }

        public void refreshData() {
            notifyDataSetChanged();
        }

        /**
         * Each bind creates a new grid layout manager and DayAdapter for the section, plus a tap
         * handler that closes over this section and holder.
         */
        @Override
        protected void convert(BaseViewHolder holder, Section section) {

            RecyclerView dateList = holder.getView(R.id.rv_dates);
            // Seven columns, one per weekday, matching the blank padding from buildMonths.
            dateList.setLayoutManager(new GridLayoutManager(activity, 7));
            DayAdapter dayAdapter = new DayAdapter(section.getOptions());

            dateList.setAdapter(dayAdapter);
            dateList.setItemViewCacheSize(200);
            dateList.setHasFixedSize(true);
            dateList.setNestedScrollingEnabled(false);

            dayAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // Taps on unchecked cells, meaning blanks and days before the start date, are
                    // ignored; the next two checks also drop blank cells.
                    if (!section.getOptions().get(position).isChecked()) {
                        return;
                    }

                    if (TextUtils.isEmpty(section.getOptions().get(position).getCode())) {
                        return;
                    }

                    if (TextUtils.isEmpty(section.getOptions().get(position).getTitle())) {
                        return;
                    }

                    // The branches below all require index 0, so a tap on a cell already marked
                    // start or end does nothing.
                    int index = section.getOptions().get(position).getIndex();
                    // First case, with no start chosen yet: the tapped day becomes the start, and
                    // Confirm stays disabled until an end is picked.
                    if (index == 0 && startMonthSelectIndex == -1 && startDaySelectIndex == -1
                            && section.getOptions().get(position).isChecked()) {

                        section.getOptions().get(position).setIndex(1);
                        adapter.notifyItemChanged(position);
                        // The holder's adapter position is this section's position in months.
                        startMonthSelectIndex = holder.getAdapterPosition();
                        startDaySelectIndex = position;
                        startDateTv.setText(DateUtils.getMonthDay(section.getOptions().get(position).getTitle()));
                        startWeekTv.setText("周" + DateUtils.getWeekdayName(section.getOptions().get(position).getTitle()));
                        dayCountTv.setText("请选择" + endLabel + "时间");
                        btnConfirm.setEnabled(false);
                        btnConfirm.setText("请选择" + endLabel + "时间");
                        btnConfirm.setBackgroundResource(R.color.btn_cannot_click);
                        tipLayout.setVisibility(View.GONE);
                        tipTv.setText(endLabel + "日期");
                        tipTv.setVisibility(View.VISIBLE);
                        return;
                    }

                    // Second case, with a start but no end: a day before the start replaces the
                    // start; any other day becomes the end.
                    if (index == 0 && endMonthSelectIndex == -1 && endDaySelectIndex == -1) {
                        // 所选日期早于开始日期时，改为重新选择开始日期
                        int selectedDayCount = Integer.parseInt(DateUtils.daysBetween(section.getOptions().get(position).getTitle(),
                                months.get(startMonthSelectIndex).getOptions().get(startDaySelectIndex).getTitle()));
                        if (selectedDayCount < 0) {

                            months.get(startMonthSelectIndex).getOptions().get(startDaySelectIndex).setIndex(0);
                            // Refreshes the old start's section so its marker disappears.
                            monthAdapter.notifyItemChanged(startMonthSelectIndex);


                            section.getOptions().get(position).setIndex(1);
                            startMonthSelectIndex = holder.getAdapterPosition();
                            startDaySelectIndex = position;
                            startDateTv.setText(DateUtils.getMonthDay(section.getOptions().get(position).getTitle()));
                            startWeekTv.setText("周" + DateUtils.getWeekdayName(section.getOptions().get(position).getTitle()));
                            adapter.notifyItemChanged(position);
                            dayCountTv.setText("请选择" + endLabel + "时间");
                            btnConfirm.setText("请选择" + endLabel + "时间");
                            btnConfirm.setEnabled(false);
                            btnConfirm.setBackgroundResource(R.color.btn_cannot_click);
                            tipLayout.setVisibility(View.GONE);
                            tipTv.setText(endLabel + "日期");
                            tipTv.setVisibility(View.VISIBLE);
                            return;

                        }

                        section.getOptions().get(position).setIndex(2);
                        adapter.notifyItemChanged(position);
                        endMonthSelectIndex = holder.getAdapterPosition();
                        endDaySelectIndex = position;

                        // Draws the count and the range highlight and enables Confirm now that
                        // both ends are set.
                        updateSelection(months.get(startMonthSelectIndex).getOptions().get(startDaySelectIndex).getTitle(),
                                months.get(endMonthSelectIndex).getOptions().get(endDaySelectIndex).getTitle(), true);

                        return;
                    }

                    // Third case, with both ends set: the old range is cleared and the tapped day
                    // starts a new one.
                    if (index == 0 && endMonthSelectIndex != -1 && endDaySelectIndex != -1 && startDaySelectIndex != -1
                            && startMonthSelectIndex != -1) {

                        months.get(startMonthSelectIndex).getOptions().get(startDaySelectIndex).setIndex(0);
                        months.get(endMonthSelectIndex).getOptions().get(endDaySelectIndex).setIndex(0);
                        monthAdapter.notifyItemChanged(startMonthSelectIndex);
                        monthAdapter.notifyItemChanged(endMonthSelectIndex);

                        // Clears the old range's enabled flags while the index fields still point
                        // at the old start. The header text and button state it sets are
                        // overwritten just below.
                        updateSelection(months.get(startMonthSelectIndex).getOptions().get(startDaySelectIndex).getTitle(),
                                months.get(endMonthSelectIndex).getOptions().get(endDaySelectIndex).getTitle(), false);

                        section.getOptions().get(position).setIndex(1);

                        adapter.notifyItemChanged(position);

                        String monthDay = DateUtils.getMonthDay(section.getOptions().get(position).getTitle());

                        startDateTv.setText(monthDay);
                        startWeekTv.setText("周" + DateUtils.getWeekdayName(section.getOptions().get(position).getTitle()));

                        startMonthSelectIndex = holder.getAdapterPosition();
                        startDaySelectIndex = position;
                        // Resetting the end makes the next tap go through the second case.
                        endMonthSelectIndex = -1;
                        endDaySelectIndex = -1;
                        dayCountTv.setText("请选择" + endLabel + "时间");
                        btnConfirm.setText("请选择" + endLabel + "时间");
                        btnConfirm.setEnabled(false);
                        btnConfirm.setBackgroundResource(R.color.btn_cannot_click);
                        tipLayout.setVisibility(View.GONE);
                        tipTv.setText(endLabel + "日期");
                        tipTv.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            });
        }

        /**
         * After the base class has bound the row, writes the month title into the row's tv_day
         * view.
         */
        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            TextView tv_mouth = holder.getView(R.id.tv_day);
            tv_mouth.setText(months.get(position).getTitle());
        }
    }

    /**
     * Draws each day cell from three Option values: index (role), enabled (inside the range) and
     * checked (selectable).
     */
    class DayAdapter extends BaseQuickAdapter<Option, BaseViewHolder> {

        public DayAdapter(@Nullable List<Option> data) {
            super(R.layout.item_date, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, Option option) {
            String code = option.getCode();
            boolean enabled = option.isEnabled();
            boolean checked = option.isChecked();
            int index = option.getIndex();
            holder.setText(R.id.tv_day, code);
            // A cell with no role is drawn white on dark blue when inside the range, and black on
            // white otherwise.
            if (index == 0) {
                if (enabled) {
                    holder.getView(R.id.tv_day).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_tips).setVisibility(View.GONE);
                    holder.getView(R.id.tv_enabled_tips).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.tv_day)).setTextColor(activity.getResources().getColor(R.color.white));
                    holder.getView(R.id.bg_view).setBackgroundColor(activity.getResources().getColor(R.color.dark_blue));
                } else {
                    holder.getView(R.id.tv_day).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_tips).setVisibility(View.GONE);
                    holder.getView(R.id.tv_enabled_tips).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.tv_day)).setTextColor(activity.getResources().getColor(R.color.black));
                    holder.getView(R.id.bg_view).setBackgroundColor(activity.getResources().getColor(R.color.white));
                }
            } else if (index == 1) {
                // Start cell: orange background with the start label under the day.
                holder.getView(R.id.tv_day).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_tips, startLabel);
                holder.getView(R.id.tv_tips).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_enabled_tips).setVisibility(View.GONE);
                ((TextView) holder.getView(R.id.tv_tips)).setTextColor(activity.getResources().getColor(R.color.white));
                ((TextView) holder.getView(R.id.tv_day)).setTextColor(activity.getResources().getColor(R.color.white));
                holder.getView(R.id.bg_view).setBackgroundColor(activity.getResources().getColor(R.color.orange));
            } else if (index == 2) {
                // End cell: orange background with the end label under the day.
                holder.getView(R.id.tv_day).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_tips, endLabel);
                holder.getView(R.id.tv_tips).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_enabled_tips).setVisibility(View.GONE);
                ((TextView) holder.getView(R.id.tv_tips)).setTextColor(activity.getResources().getColor(R.color.white));
                ((TextView) holder.getView(R.id.tv_day)).setTextColor(activity.getResources().getColor(R.color.white));
                holder.getView(R.id.bg_view).setBackgroundColor(activity.getResources().getColor(R.color.orange));
            }

            // Second pass for plain cells outside the range. Unchecked cells hide tv_day and show
            // their code in grey in tv_enabled_tips, which stays hidden for blank cells.
            if (!enabled && index == 0) {
                if (!checked) {
                    TextView tvEnabledTips = holder.getView(R.id.tv_enabled_tips);
                    if (TextUtils.isEmpty(code)) {
                        tvEnabledTips.setVisibility(View.GONE);
                    } else {
                        tvEnabledTips.setText(code);
                        tvEnabledTips.setVisibility(View.VISIBLE);
                    }

                    tvEnabledTips.setTextColor(activity.getResources().getColor(R.color.gray));
                    holder.getView(R.id.tv_tips).setVisibility(View.GONE);
                    holder.getView(R.id.tv_day).setVisibility(View.GONE);
                } else {
                    // Selectable cells keep the normal black day number with both tip views
                    // hidden.
                    holder.getView(R.id.tv_day).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_tips).setVisibility(View.GONE);
                    holder.getView(R.id.tv_enabled_tips).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.tv_day)).setTextColor(activity.getResources().getColor(R.color.black));
                }
            }
        }
    }
}
