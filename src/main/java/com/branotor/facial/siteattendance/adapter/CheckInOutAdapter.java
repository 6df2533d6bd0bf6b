/*
 * Binds a day's present employees with their check-in and check-out times on top of PagedAdapter,
 * which owns the list and the loading footer. A tap on a time view goes through showTimePicker,
 * then toHM and toDateTime build the new value. The row's text changes at once, and the change
 * leaves this class only as an event on the default EventBus, so a registered subscriber must act
 * on it.
 */
package com.branotor.facial.siteattendance.adapter;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.branotor.facial.siteattendance.R;
import com.branotor.facial.siteattendance.activity.EmployePresentStatusActivity;
import com.branotor.facial.siteattendance.rest.event.ChangeCheckInTimeEvent;
import com.branotor.facial.siteattendance.rest.event.ChangeCheckOutTimeEvent;
import com.branotor.facial.siteattendance.rest.model.CheckInModel;
import com.branotor.facial.siteattendance.rest.model.CheckOutModel;
import com.branotor.facial.siteattendance.rest.model.DailyCheckinoutModel;
import com.branotor.facial.siteattendance.utils.CommonUtils;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.Locale;

/**
 * Paged present list of a day. Tapping a row's check-in or check-out time picks a new time and
 * posts ChangeCheckInTimeEvent or ChangeCheckOutTimeEvent; tapping the rest of the row opens
 * EmployePresentStatusActivity.
 */
public class CheckInOutAdapter extends PagedAdapter<DailyCheckinoutModel.Item> {

    public CheckInOutAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, LayoutInflater inflater) {
        return new EmpViewHolder(inflater.inflate(R.layout.item_attendance_present, parent, false));
    }

    @Override
    protected DailyCheckinoutModel.Item newFooter() {
        return new DailyCheckinoutModel.Item();
    }

    /**
     * Three listeners are set on each bind because holders are recycled; item and the holder are
     * final so the anonymous listeners can capture them.
     */
    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final DailyCheckinoutModel.Item item) {
        final EmpViewHolder empViewHolder = (EmpViewHolder) holder;
        empViewHolder.txtName.setText(item.getEmployeeName());
        empViewHolder.txtCode.setText(item.getEmployeeCode());
        // If the converted text is not of the form H:mm or HH:mm, the picker later opens at the
        // current time instead.
        empViewHolder.txtCheckIn.setText(CommonUtils.convertDateToHM(item.getLoginTime()));
        empViewHolder.txtCheckOut.setText(CommonUtils.convertDateToHM(item.getLogoutTime()));
        // The time views have their own listeners, so a tap on either one is consumed there and
        // does not reach the row listener below.
        empViewHolder.txtCheckIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker(empViewHolder.txtCheckIn, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                        // The new text is shown before the event is posted, so the row shows the
                        // picked time whatever any subscriber later does with it.
                        String time = toHM(hour, minute);
                        empViewHolder.txtCheckIn.setText(time);
                        CheckInModel model = new CheckInModel();
                        model.setEmployeeId(item.getEmployeeId());
                        model.setAttendanceDate(item.getAttendanceDate());
                        // The login time takes its date from the row's attendance date, so a
                        // check-in can be moved within its day but not to another day.
                        model.setLoginTime(toDateTime(item.getAttendanceDate(), time));
                        EventBus.getDefault().post(new ChangeCheckInTimeEvent(model));
                    }
                });
            }
        });
        empViewHolder.txtCheckOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker(empViewHolder.txtCheckOut, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                        String time = toHM(hour, minute);
                        empViewHolder.txtCheckOut.setText(time);
                        CheckOutModel model = new CheckOutModel();
                        model.setEmployeeId(item.getEmployeeId());
                        model.setAttendanceDate(item.getAttendanceDate());
                        model.setLogoutTime(toDateTime(item.getAttendanceDate(), time));
                        EventBus.getDefault().post(new ChangeCheckOutTimeEvent(model));
                    }
                });
            }
        });
        // Opens the status screen with four string-keyed extras; the absent list's adapter sends
        // the same keys to a different activity.
        empViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EmployePresentStatusActivity.class);
                intent.putExtra("emp_ID", item.getEmployeeId());
                intent.putExtra("emp_Name", item.getEmployeeName());
                intent.putExtra("status", item.getStatus());
                intent.putExtra("date", item.getAttendanceDate());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Opens a 24-hour picker at the time shown in txtTime ("HH:mm"), or at the current time when
     * it shows none.
     */
    private void showTimePicker(TextView txtTime, TimePickerDialog.OnTimeSetListener listener) {
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        String shown = txtTime.getText().toString();
        // String.matches needs the whole text to match, so only H:mm or HH:mm passes: "14:30"
        // splits at index 2 into 14 and 30, while empty text or "--" keeps the current time.
        if (shown.matches("\\d{1,2}:\\d{2}")) {
            hour = Integer.parseInt(shown.substring(0, shown.indexOf(':')));
            minute = Integer.parseInt(shown.substring(shown.indexOf(':') + 1));
        }
        // The last argument true asks for a 24-hour clock, matching the HH:mm text toHM writes
        // back.
        TimePickerDialog timePickerDialog = new TimePickerDialog(context, listener, hour, minute, true);
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.show();
    }

    /**
     * 9 and 5 give "09:05".
     */
    private String toHM(int hour, int minute) {
        // Zero-padding to two digits keeps the result in the form showTimePicker parses when the
        // same row is tapped again.
        return String.format(Locale.ENGLISH, "%02d:%02d", hour, minute);
    }

    /**
     * The date part of the row's attendance date with the picked time: "2024-03-05T00:00:00" and
     * "09:05" give "2024-03-05T09:05:00".
     */
    private String toDateTime(String attendanceDate, String time) {
        // Keeps the first 10 characters, the yyyy-MM-dd part of a date-time; a shorter string is
        // used whole, and a null one becomes the text null through string concatenation.
        String date = attendanceDate != null && attendanceDate.length() >= 10
                ? attendanceDate.substring(0, 10) : attendanceDate;
        return date + "T" + time + ":00";
    }

    protected class EmpViewHolder extends RecyclerView.ViewHolder {
        private TextView txtName, txtCode, txtCheckIn, txtCheckOut;

        public EmpViewHolder(View view) {
            super(view);
            txtName = view.findViewById(R.id.txt_name);
            txtCode = view.findViewById(R.id.txt_code);
            txtCheckIn = view.findViewById(R.id.txt_check_in);
            txtCheckOut = view.findViewById(R.id.txt_check_out);
        }
    }
}
