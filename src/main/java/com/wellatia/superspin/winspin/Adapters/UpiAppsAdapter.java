/*
 * Shows the UPI payment apps as a list of rows inside a dialog, each row with the app name and a
 * circular icon. Tapping a row passes the deposit amount, the pay amount and that row's app
 * package to the registered listener, then closes the dialog. The listener field starts null, so
 * setUpiAppsInterfaceListener has to be called before the user can tap a row.
 */
package com.wellatia.superspin.winspin.Adapters;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.wellatia.superspin.winspin.ApiResponses.UpiAppsListData;
import com.wellatia.superspin.winspin.R;
import com.wellatia.superspin.winspin.Utilities.CircleTransform;

import java.util.List;

public class UpiAppsAdapter extends RecyclerView.Adapter<UpiAppsAdapter.ViewHolder> {


    private Activity activity;
    private List<UpiAppsListData> listdata;
    int amountToDeposit;
    int amountToPay;
    /**
     * Stays null until setUpiAppsInterfaceListener is called, and onClick calls it without
     * checking.
     */
    UpiAppsInterface upiAppsInterface=null;
    Dialog dialog;

    public UpiAppsAdapter(Activity activity, List<UpiAppsListData> listdata, int amountToDeposit, int amountToPay, Dialog dialog) {
        this.activity = activity;
        this.listdata = listdata;
        this.amountToDeposit=amountToDeposit;
        this.amountToPay=amountToPay;
        this.dialog=dialog;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem= layoutInflater.inflate(R.layout.upi_apps_item, parent, false);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The item is final so the click listener reports the entry bound at this position, not
        // one bound to the row later.
        final UpiAppsListData item=listdata.get(position);

        // Any failure while setting the name or loading the icon is ignored, so the row still gets
        // its click listener below.
        try {

            holder.tvName.setText(item.getAppName());

            Glide.with(activity).load(item.getAppIcon()).transform(new CircleTransform(activity)).into(holder.imageView);

        }catch (Exception ignored){}

        holder.llIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two amounts are the same for every row; only the package string comes from
                // the tapped entry.
                upiAppsInterface.upiAppsClick(amountToDeposit, amountToPay, item.appPackage);

                // The dialog is dismissed after the listener returns, so the listener runs while
                // the dialog is still showing.
                dialog.dismiss();

            }
        });

    }


    @Override
    public int getItemCount() {
        return listdata.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {


        LinearLayout llIcon;
        public ImageView imageView;
        public TextView tvName;


        public ViewHolder(View itemView) {
            super(itemView);


            llIcon=itemView.findViewById(R.id.llIcon);

            this.imageView = itemView.findViewById(R.id.image);
            this.tvName=itemView.findViewById(R.id.tvName);



        }
    }


    public void setUpiAppsInterfaceListener(UpiAppsInterface upiAppsInterface){
        this.upiAppsInterface=upiAppsInterface;
    }


    /**
     * Implemented by the code that opens the dialog to act on the chosen app package.
     */
    public interface UpiAppsInterface{

        void upiAppsClick(int amountToDeposit, int amountToPay, String appPackage);

    }

}
