/*
 * Builds an AlertDialog around an inflated DatePicker/TimePicker layout and writes the chosen date
 * into a TextView once the user confirms. Each picker change goes through onDateChanged, which
 * reads the pickers directly and keeps selectedText up to date. ConfirmClickListener later copies
 * selectedText into targetView. The constructors call buildDialog, so the pickers, the dialog and
 * an initial selectedText already exist before showDialog can be called. The mode field limits
 * which dates can be picked.
 */
package com.tornerio.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.example.ui.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateTimeChooser implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
    private Activity activity;
    TextView targetView;
    private AlertDialog dialog;
    private DatePicker datePicker;
    private TimePicker timePicker;
    /**
     * Selects date-plus-time mode. Nothing in this class sets it to true, so buildDialog hides the
     * time picker and onDateChanged uses the date-only pattern.
     */
    private boolean showTime = false;
    /**
     * With 1, the picker opens on today and forbids later dates. Any other value, including the
     * default -1, opens three months ahead and forbids past dates.
     */
    private int mode = -1;
    /**
     * Holds the last formatted pick. ConfirmClickListener reads it through package access.
     */
    String selectedText;

    public DateTimeChooser(Activity context, TextView popTitle2) {
        this.activity = context;
        this.targetView = popTitle2;
        buildDialog();
    }

    public DateTimeChooser(Activity context, TextView popTitle2, int showMode) {
        this.activity = context;
        this.targetView = popTitle2;
        this.mode = showMode;
        buildDialog();
    }


    public void buildDialog() {
        // Sets the JVM-wide default locale to the app's configured locale, which also affects the
        // SimpleDateFormat instances created later without a locale.
        Locale.setDefault(activity.getResources().getConfiguration().locale);

        LinearLayout layout = (LinearLayout) View.inflate(activity, R.layout.time_date_choose_view, null);
        datePicker = (DatePicker) layout.findViewById(R.id.datepicker);

        timePicker = (TimePicker) layout.findViewById(R.id.timepicker);

        if (showTime) {
            initTimePicker(timePicker);
			initDatePicker(datePicker);
            timePicker.setOnTimeChangedListener(this);
        } else {
            initDatePicker(datePicker);
            timePicker.setVisibility(View.GONE);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT);
        builder.setView(layout);
        builder.setTitle("请选择时间");
        builder.setPositiveButton("设置", new ConfirmClickListener(DateTimeChooser.this));
        builder.setNegativeButton("取消", new CancelClickListener(DateTimeChooser.this));
        dialog = builder.create();
        // Seeds selectedText from the pickers' initial values, so confirming without touching
        // anything still writes a date. The arguments are ignored because onDateChanged reads the
        // pickers.
        onDateChanged(null, 0, 0, 0);
        
    }

    public void initDatePicker(DatePicker dp) {
        Calendar c = Calendar.getInstance(Locale.CHINA);

        switch (mode) {
            case 1:
                // The calendar month is zero-based and is passed through unchanged. The max date
                // is the current instant, so no future day can be picked.
                dp.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), this);
                dp.setMaxDate(System.currentTimeMillis());
                break;
            default:
                // Opens three months after the current month. The min date is set one second
                // before now, so past days cannot be picked.
                dp.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 3, c.get(Calendar.DAY_OF_MONTH), this);
                dp.setMinDate(System.currentTimeMillis()-1000);
                break;
        }
    }


    public void initTimePicker(TimePicker tp) {
        Calendar c = Calendar.getInstance(Locale.CHINA);

        tp.setIs24HourView(true);
        tp.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        tp.setCurrentMinute(c.get(Calendar.MINUTE));
    }


    public void showDialog() {
        // Guarded so that repeated calls do not show the dialog again while it is already visible.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Reads the pickers instead of the parameters, because internal callers pass null and
        // zeros. For example, year Y, month index 0 and day 5 format as "Y-01-05".
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formater;

        if (showTime) {
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), timePicker.getCurrentHour(), timePicker.getCurrentMinute());
            formater = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        } else {
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            formater = new SimpleDateFormat("yyyy-MM-dd");
        }

        selectedText = formater.format(calendar.getTime());
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // A time change rebuilds the same text by reusing the date handler.
        onDateChanged(null, 0, 0, 0);
    }

}
