/*
 * Shows the end-of-quiz result. On a win it shows the coin amount; on a loss it swaps in a
 * sad-face icon, hides the coins row and shows a play-again message. The quiz list is stored in
 * the static MyConstants.QUIZ_DATA_LIST. Both buttons close the dialog and finish the host
 * activity, and the result link also starts AfterQuizActivity.
 */
package com.wellatia.superspin.winspin.AppDialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatia.superspin.winspin.AfterQuizActivity;
import com.wellatia.superspin.winspin.ApiResponses.QuizData;
import com.wellatia.superspin.winspin.MyConstants;
import com.wellatia.superspin.winspin.MyUtils;
import com.wellatia.superspin.winspin.R;

import java.util.List;

public class QwinDialog {

    Activity context;
    Dialog dialog;

    public QwinDialog(Activity context) {
        this.context = context;
        dialog = new Dialog(context);
    }

    public void openDialog(String amountWon, List<QuizData> list, boolean isWon) {

        dialog = new Dialog(context);

        dialog.setContentView(R.layout.dialog_qwin);

        // The shared list is set as soon as the dialog opens, whichever button the user later
        // taps, and is set again when the result link is tapped.
        MyConstants.QUIZ_DATA_LIST = list;

        final ViewHolder viewHolder = new ViewHolder();

        MyUtils.setDialogBgTransparentFull(dialog);

        dialog.setCancelable(false);

        if(isWon) {

            // amountWon must be an integer string, or parseInt throws NumberFormatException. For
            // "0" or a negative value the coins text keeps whatever the layout sets, while "25" is
            // shown as given.
            if (Integer.parseInt(amountWon) > 0)
                viewHolder.textCoinsWon.setText(amountWon);

        } else {
            viewHolder.imgDialogIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.sad_face));

            viewHolder.coinsLL.setVisibility(View.GONE);

            viewHolder.textDialogMessage.setText("Better luck next time\nPlay Again");

        }

        viewHolder.btnOk.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();

                        context.finish();

                    }
                });

        viewHolder.textGetResult.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();

                        // finish only schedules the activity to close, so the startActivity call
                        // below on the same context still launches AfterQuizActivity.
                        context.finish();

                        Intent resultIntent = new Intent(context, AfterQuizActivity.class);

                        MyConstants.QUIZ_DATA_LIST = list;

                        context.startActivity(resultIntent);

                    }
                });

        dialog.show();

    }

    /**
     * The field initializers look up views on the dialog current at construction, so the holder is
     * built after the dialog is replaced and given its layout.
     */
    class ViewHolder {


        TextView textCoinsWon = dialog.findViewById(R.id.textCoinsWon);
        Button btnOk = dialog.findViewById(R.id.btnOk);

        TextView textGetResult = dialog.findViewById(R.id.textGetResult), textDialogMessage = dialog.findViewById(R.id.textDialogMessage);

        ImageView imgDialogIcon = dialog.findViewById(R.id.imgDialogIcon);

        LinearLayout coinsLL = dialog.findViewById(R.id.coinsLL);

    }

}
