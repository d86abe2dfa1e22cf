/*
 * Shows a date picker dialog opened on today's date, optionally bounded by a minimum and maximum
 * Date. show() takes the bounds from this instance's arguments under Constants.DATE_FROM and
 * DATE_TO. It copies them with the listener into a new instance and shows that instance, whose
 * onCreateDialog applies them.
 */
package com.dortevan.zawya.utils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment extends DialogFragment {
    private DatePickerDialog.OnDateSetListener onSet;
    private Date minDate;
    private Date maxDate;

    public void show(FragmentManager manager, DatePickerDialog.OnDateSetListener onSet) {
        Bundle args = getArguments();
        // Without arguments, whatever bounds this instance already holds are passed on.
        if (args!=null) {
            minDate = (Date) args.get(Constants.DATE_FROM);
            maxDate = (Date) args.get(Constants.DATE_TO);
        }
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.minDate = minDate;
        fragment.maxDate = maxDate;
        fragment.onSet = onSet;
        fragment.show(manager, DatePickerFragment.class.getSimpleName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        final DatePickerDialog dialog = new DatePickerDialog(getActivity(), onSet, year, month, day);
        // Bounds are set as epoch milliseconds; a null bound leaves that side open.
        if(minDate != null)
            dialog.getDatePicker().setMinDate(minDate.getTime());
        if(maxDate != null)
            dialog.getDatePicker().setMaxDate(maxDate.getTime());
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
