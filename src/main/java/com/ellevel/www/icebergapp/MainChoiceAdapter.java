/*
 * Binds ListofCompetence3 items to RecyclerView rows and turns a tap on a row into one of three
 * actions, chosen by the item's image resource: open the review screen, open the exam screen, or
 * offer to download new questions. The review and exam paths store a mode string through dbadapter
 * before starting their activity. The update path checks connectivity and then runs
 * BackgroundTask, which picks a download URL from the stored view type, reads the response as text
 * off the main thread, and passes it to updatemydata on the main thread. updatemydata inserts only
 * questions whose ID is not yet stored and reports how many were added, hiding the progress dialog
 * field that the task showed.
 */
package com.ellevel.www.icebergapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the list reference it is given, so getItemCount and onBindViewHolder read whatever that
 * list holds at the time. The Context is used for dialogs, starting activities, dbadapter and
 * system services.
 */
public class MainChoiceAdapter extends RecyclerView.Adapter<MainChoiceAdapter.ViewHolder> {

    private List<ListofCompetence3> listItems;
    private Context context;
    private String tvmain;
    /**
     * Finds the row's views once per inflated row, so binding a recycled row only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView Imageviewstatus;
        public TextView textViewDest;
        public TextView textViewStatus;
        public TextView textViewhead;

        public LinearLayout linearLayout;

        public ViewHolder(View itemView){
            super(itemView);

            Imageviewstatus = (ImageView) itemView.findViewById(R.id.ChoiceImageViewStatus);

            linearLayout = (LinearLayout) itemView.findViewById(R.id.Choiceslinearlistview);
            textViewDest = (TextView) itemView.findViewById(R.id.ChoicetextViewDescription);
            textViewStatus = (TextView) itemView.findViewById(R.id.ChoicetextViewStatus);

        }
    }

    public MainChoiceAdapter(List<ListofCompetence3> listItems,Context context){
        this.listItems = listItems;
        this.context = context;
    }

    @Override
    public MainChoiceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType){
        // attachToRoot is false because RecyclerView attaches rows itself, while passing parent
        // still lets the layout's parameters apply.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_mainchoiceslistview, parent, false);

        return new ViewHolder(v);
    }

    /**
     * Returns true only when there is an active network that reports itself connected, and false
     * when there is no active network at all.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }



    @Override
    public void onBindViewHolder(final ViewHolder holder, int position){
        final ListofCompetence3 listItem = listItems.get(position);

        holder.Imageviewstatus.setImageResource(listItem.getImage());

        holder.textViewDest.setText(listItem.getHistory());

        holder.textViewStatus.setText(listItem.getStatus());

        // A dialog is made on every bind, but only the review branch below shows it.
        final ProgressDialog PG =new ProgressDialog(context);
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                                // The action is picked by comparing drawable resource ids, so the
                                // image set on the item decides what a tap does. An item with any
                                // other image does nothing when tapped.
                                if(listItem.getImage()== R.drawable.reviewmode)
                                {

                                    // The dialog is shown and dismissed within this one handler on
                                    // the main thread, around the database write and the activity
                                    // start.
                                    PG.setMessage("Please wait...");
                                    PG.show();
                                    Intent check = new Intent(context, MainActivity.class);
                                    // The database is opened only for this single write of the
                                    // mode string and closed before the new screen starts.
                                    dbadapter dba = new dbadapter(context);
                                    dba.openDB();
                                    dba.updateaccesscompetence("view");
                                    dba.closeDB();
                                    context.startActivity(check);
                                    PG.dismiss();
                                }else  if(listItem.getImage()== R.drawable.exammode)

                                {


                                    // Same pattern as the review branch, with the mode string
                                    // "exam" and no progress dialog.
                                    Intent check = new Intent(context, Mainexammode.class);
                                dbadapter dba = new dbadapter(context);
                                dba.openDB();
                                dba.updateaccesscompetence("exam");
                                dba.closeDB();
                                    context.startActivity(check);


                                }else  if(listItem.getImage()== R.drawable.updatemode)

                                {

                                    // Asks for confirmation first. YES dismisses this dialog and
                                    // then checks the network. NO only cancels it.
                                    final SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                                    pDialog.setTitleText("Updates are available!")
                                            .setContentText("Proceed Update?")
                                            .setCancelText("NO")
                                            .setConfirmText("YES")
                                            .showCancelButton(true)
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sDialog) {
                                                    sDialog.dismissWithAnimation();


                                                    // Connectivity is checked when the user confirms,
                                                    // not when the row was bound.
                                                    if (isNetworkAvailable()) {

                                                        // A new task is created on each confirm because an
                                                        // AsyncTask instance can only be executed once.
                                                        new BackgroundTask().execute();

                                                    } else {


                                                        // Without a connection, a separate dialog says the
                                                        // update cannot run, and its button just dismisses
                                                        // it.
                                                        final SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);

            pDialog.setTitleText("NO INTERNET");
            pDialog.setContentText("Cant Proceed no internet connection");

            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                pDialog.dismissWithAnimation();
                }
            });
            pDialog.show();

                                                    }

                                                }
                                            })
                                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sDialog) {
                                                    sDialog.cancel();
                                                }
                                            })
                                            .show();

                                }

            }


        });
    }
    /**
     * dialog is shown by BackgroundTask.onPreExecute and hidden by onPostExecute or updatemydata.
     * JSON_STRING holds each line while the response is read.
     */
    AlertDialog alertDialog;
    ProgressDialog dialog;
    String JSON_STRING;


    /**
     * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker thread,
     * so the download never blocks the UI.
     */
    class BackgroundTask extends AsyncTask<Void, Void, String> {

        String json_url;

        @Override
        protected void onPreExecute() {

            dbadapter dbp = new dbadapter(context);
            dbp.openDB();
            String viewval = dbp.loadmyviewtype();
            // Each of the four known view-type labels selects its own endpoint. Any other stored
            // value leaves json_url unset.
            if (viewval.equals("Engine Operational Level")) {
                json_url = "http://www.quizserver.example/app/datadownloade3.php";
            } else if (viewval.equals("Engine Management Level")) {
                json_url = "http://www.quizserver.example/app/datadownloade1.php";
            } else if (viewval.equals("Deck Management Level")) {
                json_url = "http://www.quizserver.example/app/datadownloadd1.php";
            } else if (viewval.equals("Deck Operational Level")) {
                json_url = "http://www.quizserver.example/app/datadownloadd3.php";
            }
            // This indeterminate, cancelable dialog stays up until onPostExecute or updatemydata
            // hides it.
            dialog = ProgressDialog.show(context,"","Checking and Downloading Updates do not close..",true);
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                // The body is read line by line with a newline put back after each line. For
                // example, lines "a" and "b" become "a\nb\n", which trim turns into "a\nb". Any
                // IOException is logged and null is returned.
                URL url = new URL(json_url);
                HttpURLConnection huc = (HttpURLConnection) url.openConnection();
                InputStream inputStream = huc.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                while ((JSON_STRING = bufferedReader.readLine()) != null) {
                    stringBuilder.append(JSON_STRING + "\n");

                }
                bufferedReader.close();
                inputStream.close();
                huc.disconnect();
                return stringBuilder.toString().trim();
            } catch (IOException e) {
                Log.d("ONLINE CONNECTION","ERROR CONNECTION: " + e.toString());
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            // The spinner is hidden before checking the result, so a failed download does not
            // leave it on screen. No message is shown in that case.
            dialog.hide();
            // download failed, nothing to parse
            if (result == null) {
                return;
            }
            // This runs on the main thread, so the database inserts and the dialogs in
            // updatemydata happen there.
            updatemydata(result);


        }
    }



    @Override
    public int getItemCount(){

        return listItems.size();
    }

    /**
     * Expects an object holding a "preboard" array whose elements carry string fields ID,
     * QUESTION, C1 to C4, VIEWTYPE and COMPETENCE. For example, with 5 elements of which 2 IDs are
     * already stored, qti ends at 3 and the dialog reads "TOTAL UPDATE is: 3". A missing key
     * throws JSONException partway through, and rows inserted before that point stay.
     */
    private void updatemydata(String json){
try {
    //creating json object
    JSONObject jsonObject = new JSONObject(json);

    //creating json arrays
    JSONArray jsonArray = jsonObject.getJSONArray("preboard");
    dialog.setMessage("Updating Data...");
    if (jsonArray.length() > 0) {

        //variable with count
        int qti = 0;

        for (int i = 0; i < jsonArray.length(); i++) {
            //fetching the data in json
            JSONObject jo = jsonArray.getJSONObject(i);

            //opening db here of new question
            dbadapter dba = new dbadapter(context);
            // The database is opened and closed again for each element, so each insert is finished
            // before the next lookup.
            dba.openDB();
            //checking if there is same question
            Cursor checkques = dba.checkingaddID(jo.getString("ID"));

            // Inserts only when the lookup by ID finds no rows, so questions already stored are
            // skipped rather than added twice.
            if (checkques.getCount() == 0) {
                //SAVE THE DATA TO DBADAPTER BY INSTANTLY USE THE openDB
                dba.addnewquestion(jo.getString("ID"),jo.getString("QUESTION"),jo.getString("C1"),jo.getString("C2"),jo.getString("C3"),jo.getString("C4"),jo.getString("VIEWTYPE"),jo.getString("COMPETENCE"));

                // qti counts only new inserts, not every element in the response.
                qti++;
            }
            // The cursor is closed before the database it came from.
            checkques.close();
            dba.closeDB();

        }
        dialog.hide();

        final SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);

        pDialog.setTitleText("Your Updated!!");
        pDialog.setContentText("TOTAL UPDATE is: "+ qti);

        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                pDialog.dismissWithAnimation();
            }
        });
        pDialog.show();



    } else {
        // An empty array gives an error dialog instead of a count of zero.
        dialog.hide();

        final SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
        pDialog.setTitleText("No data Update!!");
        pDialog.setContentText("No Data update");

        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                pDialog.dismissWithAnimation();
            }
        });
        pDialog.show();

    }

}catch (JSONException e){
    // Invalid JSON or a missing "preboard" key lands here. The spinner is hidden and a generic
    // failure dialog is shown.
    e.printStackTrace();
    dialog.hide();
    new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE).setTitleText("Update failed!!").show();
}

    }

}
