/*
 * Lets the user pick one of the numbers 0 to 11 from a grid in a dialog and writes the choice into
 * a TextView the caller supplies. openDialog builds a fresh Dialog, fills a twelve-entry list and
 * hands it to GridNumbersAdapter. Each button the adapter creates sets the caller's TextView and
 * dismisses whatever dialog the field holds at click time.
 */
package com.wellatia.superspin.winspin.AppDialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.wellatia.superspin.winspin.MyUtils;
import com.wellatia.superspin.winspin.R;

import java.util.ArrayList;

public class NumbersDialog {

    Activity context;
    Dialog dialog;

    public NumbersDialog(Activity context) {
        this.context = context;
        dialog = new Dialog(context);
    }

    public void openDialog(TextView textChoosenNumber) {

        // The field is replaced before ViewHolder is built, so both the grid lookup and the later
        // dismiss in the adapter act on this new dialog.
        dialog = new Dialog(context);

        dialog.setContentView(R.layout.dialog_numbers);

        final ViewHolder viewHolder = new ViewHolder();

        // The order of this list is the grid order. Each string is both a button label and the
        // value copied into the caller's TextView.
        ArrayList<String> gridNumbersArray = new ArrayList<>();

        gridNumbersArray.add("0");
        gridNumbersArray.add("1");
        gridNumbersArray.add("2");
        gridNumbersArray.add("3");
        gridNumbersArray.add("4");
        gridNumbersArray.add("5");
        gridNumbersArray.add("6");
        gridNumbersArray.add("7");
        gridNumbersArray.add("8");
        gridNumbersArray.add("9");
        gridNumbersArray.add("10");
        gridNumbersArray.add("11");

        GridNumbersAdapter gridNumbersAdapter = new GridNumbersAdapter(context,
                gridNumbersArray, textChoosenNumber);

        viewHolder.gridNumbers.setAdapter(gridNumbersAdapter);

        MyUtils.setDialogBgTransparentFull(dialog);

        dialog.setCancelable(true);

        dialog.show();

    }

    /**
     * Shows each entry as a button inflated from view_number. It keeps its own reference to the
     * list so getView can read entries by position.
     */
    class GridNumbersAdapter extends ArrayAdapter<String> {

        ArrayList<String> arrayList;
        TextView textChoosenNumber;
        public GridNumbersAdapter(@NonNull Context context,
                                  ArrayList<String> arrayList,
                                  TextView textChoosenNumber) {

            // Resource id 0 is passed because getView inflates its own layout instead of using
            // ArrayAdapter's default text view.
            super(context, 0, arrayList);
            this.arrayList = arrayList;
            this.textChoosenNumber = textChoosenNumber;
        }
        @Nullable
        @Override
        public String getItem(int position) {
            return super.getItem(position);
        }

        @NonNull
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            View listitemView = convertView;

            // A recycled view skips only the inflation. Its text and listener are still reset
            // below for the new position.
            if (listitemView == null) {
                listitemView = LayoutInflater.from(getContext()).inflate(R.layout.view_number, parent, false);
            }

            AppCompatButton btnNumber = listitemView.findViewById(R.id.btnNumber);

            btnNumber.setText(arrayList.get(position));

            // The listener captures this position, so each button copies its own entry, and a
            // recycled view gets a new listener on every bind.
            btnNumber.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            textChoosenNumber.setText(arrayList.get(position));

                            dialog.dismiss();
                        }
                    });

            return listitemView;
        }
    }

    /**
     * gridNumbers is looked up when the holder is constructed, so the holder must be created after
     * setContentView.
     */
    class ViewHolder {

        GridView gridNumbers = dialog.findViewById(R.id.gridNumbers);


    }
}
