/*
 * Builds a grid of UPI payment apps from the cached app-constant JSON and shows it in a dialog.
 * The parsed list, both amounts and the dialog itself are handed to the adapter, and the hosting
 * activity is registered as the adapter's callback. Any failure while reading the JSON or setting
 * up the views is reported as a toast, and the dialog is not shown.
 */
package com.wellatia.superspin.winspin.AppDialogs;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatia.superspin.winspin.Adapters.UpiAppsAdapter;
import com.wellatia.superspin.winspin.ApiResponses.ApiResponseParameters;
import com.wellatia.superspin.winspin.ApiResponses.AppConstantResponse;
import com.wellatia.superspin.winspin.ApiResponses.UpiAppsListData;
import com.wellatia.superspin.winspin.MyUtils;
import com.wellatia.superspin.winspin.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpiAppsDialog {
    Activity context;
    /**
     * Created once in the constructor and reused, so each openDialog call replaces its content
     * view rather than making a new dialog.
     */
    Dialog dialog;

    public UpiAppsDialog(Activity activity) {
        context = activity;
        dialog = new Dialog(activity);
    }

    public void openDialog(int amountToDeposit, int amountToPay) {
        try {
            dialog.setContentView(R.layout.dialog_upi_apps);
            ViewHolder viewHolder = new ViewHolder();
            MyUtils.setDialogBgTransparentFull(dialog);
            dialog.setCancelable(true);

            List<UpiAppsListData> upiAppsList = new ArrayList<>();
            // getJSONObject and getJSONArray throw if the UPI payment data or its app list key is
            // absent; the catch below turns that into a toast.
            JSONArray upiAppsListJSONArray = AppConstantResponse.APP_CONSTANT_RESPONSE.getJSONObject(ApiResponseParameters.AppUserDataResponse.UPI_PAYMENT_DATA)
                    .getJSONArray(ApiResponseParameters.AppUserDataResponse.UpiPaymentData.UPI_APPS_LIST);

            String appName, appPackage, appLogo;
            for (int i = 0; i < upiAppsListJSONArray.length(); i++) {
                // Each element is converted to a string and parsed again for every field. All
                // three keys must be present, or getString throws and the whole list is abandoned.
                appName = new JSONObject(upiAppsListJSONArray.get(i).toString()).getString(ApiResponseParameters.AppUserDataResponse.UpiPaymentData.UpiAppsList.APP_NAME);
                appPackage = new JSONObject(upiAppsListJSONArray.get(i).toString()).getString(ApiResponseParameters.AppUserDataResponse.UpiPaymentData.UpiAppsList.APP_PACKAGE);
                appLogo = new JSONObject(upiAppsListJSONArray.get(i).toString()).getString(ApiResponseParameters.AppUserDataResponse.UpiPaymentData.UpiAppsList.APP_LOGO);
                upiAppsList.add(new UpiAppsListData(appName, appPackage, appLogo));
            }

            UpiAppsAdapter upiAppsAdapter = new UpiAppsAdapter(context, upiAppsList, amountToDeposit, amountToPay, dialog);
            // The activity given to the constructor must implement UpiAppsInterface, or this cast
            // throws ClassCastException, which ends in the toast.
            upiAppsAdapter.setUpiAppsInterfaceListener((UpiAppsAdapter.UpiAppsInterface) context);

            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
            viewHolder.recyclerView.setLayoutManager(mLayoutManager);
            viewHolder.recyclerView.setItemAnimator(new DefaultItemAnimator());
            viewHolder.recyclerView.setAdapter(upiAppsAdapter);
            // This grid manager replaces the linear one set above, so the items show in three
            // columns; for example, seven apps fill three rows of 3, 3 and 1.
            viewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            dialog.show();
        } catch (Exception e) {
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    class ViewHolder {
        EditText editUpiId;
        RecyclerView recyclerView;

        public ViewHolder() {
            editUpiId = dialog.findViewById(R.id.editUpiId);
            recyclerView = dialog.findViewById(R.id.recyclerView);
        }
    }
}
