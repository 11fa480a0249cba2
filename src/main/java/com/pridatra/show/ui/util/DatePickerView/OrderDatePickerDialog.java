/*
 * Bottom dialog for choosing a date and time on three wheels: one of the 14 days starting today,
 * an hour and a minute. init fills parallel year, month, day and label lists so that one
 * date-wheel index picks the matching entry in each; it also wires the finish and cancel buttons
 * and sizes the window. Finishing rebuilds the chosen moment as a date-time string. A past moment
 * is rejected with a toast; otherwise the dialog is dismissed and the values go to the registered
 * OnDataSelectedListener.
 */
package com.pridatra.show.ui.util.DatePickerView;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pridatra.show.ui.R;
import com.pridatra.show.ui.util.DataUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class OrderDatePickerDialog extends Dialog {

    LoopView orderDateLoopView;
    LoopView orderHourLoopView;
    LoopView orderMinuteLoopView;

    /**
     * Date-wheel labels (month, day and weekday text), index-aligned with yearList, monthList and
     * dayList.
     */
    List<String> dateList;

    List<String> yearList;
    List<String> monthList;
    List<String> dayList;

    /**
     * Set through setOnDataSelectedListener; while null, the finish button does nothing and the
     * dialog stays open.
     */
    public OnDataSelectedListener callback;


    public OrderDatePickerDialog(@NonNull final Context context) {
        super(context, R.style.Theme_Light_NoTitle_NoShadow_Dialog);
        init(context);
    }

    public OrderDatePickerDialog(@NonNull final Context context, int themeResId) {
        super(context, R.style.Theme_Light_NoTitle_NoShadow_Dialog);
        init(context);
    }

    public void setOnDataSelectedListener(OnDataSelectedListener callback) {
        this.callback = callback;
    }

    public void init(final Context context) {
        View window = LayoutInflater.from(context).inflate(R.layout.dialog_picker_order_date, null);
        orderDateLoopView = (LoopView) window.findViewById(R.id.loop_order_date);
        orderHourLoopView = (LoopView) window.findViewById(R.id.loop_order_hour);
        orderMinuteLoopView = (LoopView) window.findViewById(R.id.loop_order_minute);
        dateList = new ArrayList<>();
        yearList = new ArrayList<>();
        monthList = new ArrayList<>();
        dayList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Days in the current month, queried with the zero-based month; intervalDay is how many
        // days remain after today.
        int monthDays = DateUtil.getMonthDays(currentYear,currentMonth-1);
        int intervalDay = monthDays - currentDay;
        // Builds exactly 14 entries, with i = 0 for today. With 31 days and today the 25th,
        // intervalDay is 6, so i 0..6 give the 25th..31st and i 7..13 give the 1st..7th of the
        // next month.
        for(int i = 0 ;i < 14;i++){
            // More than 13 days left means all 14 dates fit in the current month.
            if(intervalDay > 13){//本月剩余天数够预约
                yearList.add(currentYear+"");
                monthList.add(currentMonth+"");
                dayList.add((currentDay+i)+"");
                dateList.add(""+currentMonth+"月"+(currentDay+i)+"日"+DateUtil.getDayWeek(currentYear,currentMonth-1,currentDay+i));
            }else{
                if (i <= intervalDay) {
                    yearList.add(currentYear+"");
                    monthList.add(currentMonth+"");
                    dayList.add((currentDay+i)+"");
                    dateList.add(""+currentMonth+"月"+(currentDay+i)+"日"+DateUtil.getDayWeek(currentYear,currentMonth-1,currentDay+i));
                }else{
                    // Days past the month end roll into the next month, and from December into
                    // January of the next year.
                    if(currentMonth != 12) {
                        yearList.add(currentYear+"");
                        monthList.add((currentMonth+1)+"");
                        dayList.add((i-intervalDay)+"");
                        dateList.add(""+(currentMonth+1)+"月"+(i-intervalDay)+"日"+DateUtil.getDayWeek(currentYear,currentMonth,i-intervalDay));
                    }else {
                        yearList.add((currentYear+1)+"");
                        monthList.add("1");
                        dayList.add((i-intervalDay)+"");
                        dateList.add("1月"+(i-intervalDay)+"日"+DateUtil.getDayWeek(currentYear+1,0,i-intervalDay));
                    }
                }
            }
        }
        orderDateLoopView.setArrayList(dateList);
        orderDateLoopView.setNotLoop();
        // Hours and minutes are zero-padded to two digits so they join directly into the HH:mm
        // part of the time string.
        List<String> hourList = new ArrayList<>();
        List<String> minuteList = new ArrayList<>();
        for(int i = 0;i<24;i++){
            if(i<10)
                hourList.add("0"+i);
            else
                hourList.add(i+"");
        }
        orderHourLoopView.setArrayList(hourList);
        orderHourLoopView.setNotLoop();
        for(int i = 0;i<60;i++){
            if(i<10)
                minuteList.add("0"+i);
            else {
                minuteList.add(i + "");
            }
        }
        orderMinuteLoopView.setArrayList(minuteList);
        orderMinuteLoopView.setNotLoop();
        // Starts the date wheel on today's entry.
        orderDateLoopView.setCurrentItem(0);
        window.findViewById(R.id.tx_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trace engine's enter and exit calls bracket the body of each click handler.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if(callback != null) {
                    // The date-wheel index selects the matching entries of the parallel lists
                    // built in init.
                    int index = orderDateLoopView.getCurrentItem();
                    String year = yearList.get(index);
                    String month;
                    // Single-digit months and days get a leading zero, e.g. 3 becomes 03, to fit
                    // the year-MM-dd HH:mm text built below.
                    if(monthList.get(index).length() > 1) {
                        month = monthList.get(index);
                    }else{
                        month = "0"+monthList.get(index);
                    }
                    String day;
                    if(dayList.get(index).length() > 1) {
                        day = dayList.get(index);
                    }else{
                        day = "0"+dayList.get(index);
                    }
                    long selectTime = DataUtils.getStringToLong(year+"-"+month+"-"+day+" "+orderHourLoopView.getCurrentItemValue()+":"+orderMinuteLoopView.getCurrentItemValue());
                    // A moment already past keeps the dialog open with a toast; this can happen
                    // when today's entry is paired with an earlier hour.
                    if(selectTime < System.currentTimeMillis()){
                        Toast.makeText(getContext(),"不能选择已过去的时间",Toast.LENGTH_SHORT).show();
                    }else{
                        // Dismisses first, then reports the date label, the padded date string,
                        // and the hour and minute texts.
                        dismiss();
                        callback.onDataSelected(orderDateLoopView.getCurrentItemValue(),year+"-"+month+"-"+day,orderHourLoopView.getCurrentItemValue(),orderMinuteLoopView.getCurrentItemValue());
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        window.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // The window is full width, sized to its content and pinned to the bottom with no decor
        // padding, so the picker spans the screen edge to edge and uses the rising animation
        // style.
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.Animation_Bottom_Rising);
        setContentView(window);
    }

    /**
     * Receiver of the chosen values: title is the date label, order_date the padded date string,
     * and order_hour and order_minute the wheel texts.
     */
    public interface OnDataSelectedListener{

        public void onDataSelected(String title,String order_date,String order_hour,String order_minute);

        public void onCancel();
    }

}
